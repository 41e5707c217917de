/*
 * Shows a swipeable set of network images with an optional caption, started through start() with a
 * serializable PictureInfo in the intent. initData reads that extra, sets the caption, and gives
 * the image URLs to a ConvenientBanner whose pages are NetworkImageHolderView instances. Each page
 * loads its URL into a zoomable PhotoView, and a tap on the photo closes the screen, just as the
 * top bar's back button does.
 */
package com.pelnetra.app.ball.module.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.github.chrisbanes.photoview.PhotoView;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.PictureInfo;
import com.pelnetra.app.ball.mvpbase.BaseMVPImmersionActivity;
import com.pelnetra.app.ball.widget.CommonTopBarView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import app.image.ImageLoadHelper;
import app.advert.contract.AdvertContract;
import app.advert.contract.AdvertPresenter;

import java.util.List;

/**
 * @desc 图片预览界面
 */
public class PhotoShowActivity extends BaseMVPImmersionActivity<AdvertContract.Presenter>
        implements AdvertContract.View {
    /**
     * Intent extra key under which start() stores the PictureInfo and initData reads it back.
     */
    public static String EXTRA_PICTURE_INFO = "photoUrl";

    /**
     * The PictureInfo goes into the intent as a Serializable, so its type and contents must be
     * serializable.
     */
    public static void start(Context context, PictureInfo pictureInfo) {
        context.startActivity(new Intent(context, PhotoShowActivity.class)
                .putExtra(EXTRA_PICTURE_INFO, pictureInfo));
    }

    @BindView(R.id.convenientBanner)
    public ConvenientBanner convenientBanner;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.pairTopBar)
    public CommonTopBarView pairTopBar;

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_photo_show;
    }

    /**
     * Sets up the top bar first, so the back button works even when the extra is missing and the
     * method returns early.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        hideTitleBar();
        //设置点击事件
        pairTopBar.setBackClickHandler(this:: finish);
        pairTopBar.setBackIcon(R.drawable.home_detail_back_icon);
        pairTopBar.setTitle("");
        //获取图片地址
        PictureInfo pictureInfo = (PictureInfo) getIntent().getSerializableExtra(EXTRA_PICTURE_INFO);
        // With no PictureInfo in the intent the screen stays with an empty banner and no caption.
        if (pictureInfo == null) {
            return;
        }
        List<String> pictureList = pictureInfo.getPictureList();
        // The caption is the name followed directly by the content, with no separator, and it is
        // set only when the content is non-empty.
        if (!TextUtils.isEmpty(pictureInfo.getContent())) {
            tvContent.setText(pictureInfo.getName() + pictureInfo.getContent());
        }
        // A null picture list leaves the banner without pages, while a non-null list of any size,
        // including empty, is handed to it.
        if (pictureList != null) {
            // 用网络图片Holder展示图片列表
            convenientBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Holder createHolder(View itemView) {
                    return new NetworkImageHolderView(itemView);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.item_activity_photo_show;
                }
            }, pictureList);
            // The indicator dots appear only when there are two or more pictures; with exactly one
            // picture there are no dots.
            if (pictureList.size() > 1) {
                //需要显示圆点指示器 设置两个点图片作为翻页指示器，不设置则没有指示器
                convenientBanner.setPageIndicator(new int[]{R.drawable.shape_circle_banner_default, R.drawable.shape_circle_banner_select})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)//设置指示器的方向
                        .setPointViewVisible(true);
            }
        }
    }

    @Override
    public AdvertContract.Presenter createPresenter() {
        return new AdvertPresenter(this);
    }


    /**
     * @desc 网络图片加载holder
     */
    public class NetworkImageHolderView extends Holder<String> {
        /**
         * Set in initView from the page layout and used by updateUI for every URL shown on this
         * page.
         */
        public PhotoView photoView;

        public NetworkImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            photoView = itemView.findViewById(R.id.pv);
        }

        @Override
        public void updateUI(String imageUrl) {
            // Loads the URL through the cached image helper and shows the common placeholder until
            // the image arrives.
            ImageLoadHelper.loadUrlCachedWithOptions(PhotoShowActivity.this, imageUrl, ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common), photoView);
            // Tapping the photo finishes the activity.
            photoView.setOnPhotoTapListener((view, x, y) -> PhotoShowActivity.this.finish());
        }
    }

}
