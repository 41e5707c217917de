/*
 * Shows one image, given by URL in the launch intent, in a zoomable PhotoView under a top bar.
 * start puts the URL under pictureUrlExtra. initData then reads it back, loads it with a
 * placeholder, and makes a tap on the photo or on the back icon close the screen.
 */
package com.pelnetra.app.ball.module.homeworks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.mvpbase.BaseMVPImmersionActivity;
import com.pelnetra.app.ball.widget.CommonTopBarView;

import app.image.ImageLoadHelper;
import app.advert.contract.AdvertContract;
import app.advert.contract.AdvertPresenter;

public class PictureWatcherActivity extends BaseMVPImmersionActivity<AdvertContract.Presenter> implements AdvertContract.View {
    @BindView(R.id.pairTopBar)
    public CommonTopBarView pairTopBar;
    @BindView(R.id.pv)
    public PhotoView pv;
    public static String pictureUrlExtra = "pictureUrl";

    public static void start(Context context, String picUrl) {
        context.startActivity(new Intent(context, PictureWatcherActivity.class).putExtra(pictureUrlExtra, picUrl));
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_picture_watcher;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // The default title bar is hidden so that only the layout's own top bar shows, with an
        // empty title.
        hideTitleBar();
        pairTopBar.setBackClickHandler(this::finish);
        pairTopBar.setBackIcon(R.drawable.home_detail_back_icon);
        pairTopBar.setTitle("");

        final String picUrl = getIntent().getStringExtra(pictureUrlExtra);
        // place_holder_common stays in pv until the image at picUrl has loaded.
        ImageLoadHelper.loadUrlCachedWithOptions(PictureWatcherActivity.this, picUrl, ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common), pv);
        pv.setOnPhotoTapListener((view, x, y) -> finish());
    }

    @Override
    public AdvertContract.Presenter createPresenter() {
        return new AdvertPresenter(this);
    }
}
