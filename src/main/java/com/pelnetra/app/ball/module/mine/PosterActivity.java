/*
 * Shows a swipeable carousel of poster images for one homework id and lets the user share or save
 * the poster on screen. start packs the id and two flags into the intent, and setupViews reads
 * them back and asks the presenter to load the poster. That result arrives in showPoster, which
 * first builds one indicator dot per background and then configures the banner. The banner's page
 * listener keeps currentPosition in step with the visible page, and the click handler uses that
 * index into the bitmaps array taken from the banner. A friend share with isHomeWorks set goes
 * through the presenter instead, and its data is handed to ShareHelper in showShare.
 */
package com.pelnetra.app.ball.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.PosterEntity;
import com.pelnetra.app.ball.entity.PosterTextBean;
import com.pelnetra.app.ball.entity.ShareEntity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;
import com.pelnetra.app.ball.widget.gallery.BannerViewPager;

import app.ball.presenter3.PosterContract;
import app.ball.presenter3.PosterPresenter;
import app.util.DisplayUtils;
import app.util.StatusBarUtil;
import app.util2.MediaThumbnails;
import app.util2.ShareHelper;
import app.util2.ShareUtils;

import java.util.ArrayList;
import java.util.List;

public class PosterActivity extends BaseMVPActivity<PosterContract.Presenter> implements PosterContract.View {

    /**
     * Read from the intent in setupViews and passed to both presenter calls, loadPoster and
     * loadShareInfo.
     */
    public String homeworkId;

    /**
     * When true, the friend-share button asks the presenter for share info instead of sharing a
     * bitmap. The circle and save buttons ignore it.
     */
    public boolean isHomeWorks;
    /**
     * Passed through unchanged to the banner's initBanner.
     */
    public boolean isVip;


    /**
     * These extra keys must match the ones read in setupViews. A missing boolean extra reads as
     * false there.
     */
    public static void start(Activity activity, String homeworkId, boolean isVip, boolean isHomeWorks) {
        activity.startActivity(new Intent(activity, PosterActivity.class)
                .putExtra("homeworkId", homeworkId)
                .putExtra("isVip", isVip)
                .putExtra("isHomeWorks", isHomeWorks)
        );
    }

    @BindView(R.id.banner_3d)
    public BannerViewPager banner3d;

    @BindView(R.id.layout_dots)
    public LinearLayout layoutDots;
    /**
     * Holds one TextView per background, in background order, so dot i lines up with page i.
     * initDots replaces this list each time it runs, and the banner receives it as its indicators.
     */
    public List<TextView> dotViews;

    /**
     * Filled from the banner only after it has been configured, so it is null until showPoster
     * runs. Every click case checks for null before indexing it.
     */
    public Bitmap[] bitmaps;

    /**
     * banner位置
     */
    public int currentPosition;

    /**
     * Appends one square dot view per background to layoutDots and records the same views in
     * dotViews. With an empty list, no dots are added. Views already in layoutDots are left in
     * place.
     */
    private void initDots(List<String> backgrounds) {
        dotViews = new ArrayList<>();
        // dpToPx turns 6dp into pixels for this screen. The 10 passed to setMargins below is raw
        // pixels, not dp.
        int size = DisplayUtils.dpToPx(this, 6.0F);
        for (int i = 0; i < backgrounds.size(); i++) {
            TextView textView = new TextView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
            layoutParams.setMargins(10, 10, 10, 10);
            textView.setLayoutParams(layoutParams);
            dotViews.add(textView);
            layoutDots.addView(textView);
        }
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_poster;
    }

    @Override
    public void setupViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        setTitleText("海报分享").setRightVisible(true).setRightIconVisible(true);

        this.homeworkId = getIntent().getStringExtra("homeworkId");
        isVip = getIntent().getBooleanExtra("isVip", false);
        isHomeWorks = getIntent().getBooleanExtra("isHomeWorks", false);

        // Until the presenter answers through showPoster, bitmaps stays null. In that time only
        // the homework friend share does anything.
        getPresenter().loadPoster(homeworkId);
    }

    @OnClick({R.id.rb_wx_circle, R.id.rb_wx, R.id.rb_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_wx_circle:
                //朋友圈
                if (bitmaps == null) break;
                // Shares the page the banner last reported as selected. This handler passes 1 for
                // the circle share and 0 for the friend share below.
                ShareUtils.shareBitmap(this, bitmaps[currentPosition], 1);
                break;
            case R.id.rb_wx:
                //朋友好友
                if (isHomeWorks) {//家里作业分享
                    // This path needs no bitmap, so it works before the poster has loaded.
                    getPresenter().loadShareInfo(0, 0, homeworkId);
                } else if (bitmaps != null) {
                    ShareUtils.shareBitmap(this, bitmaps[currentPosition], 0);
                }
                break;
            case R.id.rb_save:
                if (bitmaps == null) break;
                MediaThumbnails.saveBitmap(this, bitmaps[currentPosition]);
                break;
            default:
                break;
        }
    }

    @Override
    public PosterContract.Presenter createPresenter() {
        return new PosterPresenter(this);
    }

    /**
     * Configures the banner in one chained call: page margins, indicator offset, the dots from
     * initDots, an empty item-click handler and a page listener. initDots must already have run so
     * that setCustomIndicators gets this poster's dots. bitmaps is read only after the chain, so
     * it reflects the banner as just set up.
     */
    private void renderBanner(List<String> backgrounds, String avatarName, List<PosterTextBean> texts, String avatarUrl, String qrcode) {
        banner3d.initBanner(backgrounds, avatarName, texts, avatarUrl, qrcode, isVip, 0, "", false, true)
                .setPageMargins(10, 50)
                .setIndicatorOffset(6)
                .setCustomIndicators(dotViews)
                .attachRootView()
                .setItemClickListener(new BannerViewPager.OnBannerItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                    }
                })
                .setPageSelectedListener((position, currentPrimary) -> {
                    // The click handler indexes bitmaps with this value, so it has to follow the
                    // page on screen.
                    currentPosition = position;
                    Log.e("PosterActivity", "position：" + currentPosition);
                });
        bitmaps = banner3d.getBitmap();
    }

    @Override
    public void showPoster(PosterEntity entity) {
        // Dots are built first because renderBanner hands dotViews to the banner.
        initDots(entity.getBackgrounds());

        renderBanner(entity.getBackgrounds(),
                entity.getName(),
                entity.getTexts(),
                entity.getAvatar(),
                entity.getQrCode());
    }

    @Override
    public void showShare(ShareEntity entity, int type) {
        // Forwards the entity's fields and the type unchanged to the shared ShareHelper instance.
        ShareHelper.getInstance().share(this,
                entity.getImageUrl(),
                entity.getTitle(),
                entity.getDescription(),
                entity.getLink(),
                entity.getMediaObject(),
                type);
    }
}
