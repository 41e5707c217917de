/*
 * Shows a swipeable, zoomable gallery of image URLs taken from a PictureInfo passed in the launch
 * intent, opening at that info's selected position. start packs the PictureInfo into the intent,
 * and initData reads it back and hands its list to a ConvenientBanner. The banner builds one
 * NetworkImageHolderView per page from the item layout. Tapping an image or the top bar's back
 * icon closes the activity.
 */
package com.pelnetra.app.ball.module.homeworks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.github.chrisbanes.photoview.PhotoView;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.PictureInfo;
import com.pelnetra.app.ball.mvpbase.BaseMVPImmersionActivity;
import com.pelnetra.app.ball.widget.CommonTopBarView;

import app.image.ImageLoadHelper;
import app.advert.contract.AdvertContract;
import app.advert.contract.AdvertPresenter;

import java.util.List;

public class PictureShowActivity extends BaseMVPImmersionActivity<AdvertContract.Presenter> implements AdvertContract.View {
    @BindView(R.id.convenientBanner)
    public ConvenientBanner convenientBanner;
    @BindView(R.id.pairTopBar)
    public CommonTopBarView pairTopBar;
    /**
     * Despite its text, this key carries a whole PictureInfo. It is read back with
     * getSerializableExtra, so PictureInfo must stay Serializable.
     */
    public static String pictureInfoExtra = "photoUrl";

    public static void start(Context context, PictureInfo pictureInfo) {
        context.startActivity(new Intent(context, PictureShowActivity.class).putExtra(pictureInfoExtra, pictureInfo));
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_picture_show;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // The default title bar is hidden because the layout's own CommonTopBarView takes its
        // place, with an empty title and a back icon that finishes.
        hideTitleBar();
        pairTopBar.setBackClickHandler(this::finish);
        pairTopBar.setBackIcon(R.drawable.home_detail_back_icon);
        pairTopBar.setTitle("");

        final PictureInfo pictureInfo = (PictureInfo) getIntent().getSerializableExtra(pictureInfoExtra);
        // A missing extra or a null picture list leaves the banner without pages, so the screen
        // shows only the top bar.
        if (pictureInfo != null) {
            List<String> pictureList = pictureInfo.getPictureList();
            if (pictureList != null) {
                convenientBanner.setPages(new CBViewHolderCreator() {
                    @Override
                    public com.bigkoo.convenientbanner.holder.Holder createHolder(View itemView) {
                        return new NetworkImageHolderView(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_activity_photo_show;
                    }
                }, pictureList);

                // The braceless if covers only the indicator chain, so a single picture gets no
                // dots, while setCurrentItem below runs for any list size. For three URLs and
                // selectPosition 2, three dots show and the banner moves to the third image.
                if (pictureList.size() > 1)
                //设置指示器的方向
                    convenientBanner.setPageIndicator(new int[]{R.drawable.shape_circle_banner_default
                            , R.drawable.shape_circle_banner_select})
                            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setPointViewVisible(true);
                convenientBanner.setCurrentItem(pictureInfo.getSelectPosition(), true);
            }
        }
    }


    /**
     * Declared as an inner class so updateUI can load through the activity as context and can
     * finish it on tap.
     */
    public class NetworkImageHolderView extends com.bigkoo.convenientbanner.holder.Holder<String> {
        public PhotoView photoView;

        public NetworkImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            // The item layout item_activity_photo_show must hold a PhotoView with id pv.
            photoView = itemView.findViewById(R.id.pv);
        }

        @Override
        public void updateUI(String data) {
            //加载数据
            ImageLoadHelper.loadUrlCachedWithOptions(PictureShowActivity.this, data, ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common), photoView);
            // A tap anywhere on the photo closes the whole gallery, not just the current page.
            photoView.setOnPhotoTapListener((view, x, y) -> finish());
        }
    }

    @Override
    public AdvertContract.Presenter createPresenter() {
        return new AdvertPresenter(this);
    }
}
