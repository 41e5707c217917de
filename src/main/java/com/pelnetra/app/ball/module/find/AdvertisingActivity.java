/*
 * Opens a screen that requests one rewarded video ad once its views are set up, and plays the ad
 * as soon as it loads. start launches the screen from any activity. setupViews builds the base
 * view and then calls loadRewardVideo. That call's asynchronous callbacks run later and set
 * rewardVideoLoaded when an ad arrives or is cached. Load errors are only logged, and the playback
 * callbacks do nothing.
 */
package com.pelnetra.app.ball.module.find;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;

import app.ball.goods.GoodsContract;
import app.ball.goods.GoodsPresenter;
import app.util2.AccountHelper;

public class AdvertisingActivity extends BaseMVPActivity<GoodsContract.Presenter> implements GoodsContract.View {

    /**
     * 是否加载了视频广告
     */
    public boolean rewardVideoLoaded;

    /**
     * Adds no extras, so the screen needs no input from the caller.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AdvertisingActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 加载激励广告
     */
    private void loadRewardVideo() {
        // Each call creates a new loader and starts a fresh asynchronous request, so every
        // setupViews asks for another ad.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setRewardName("金币")
                .setRewardAmount(3)//奖励的数量
                .setUserID(AccountHelper.getUserId())
                .setMediaExtra("media_extra")
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        //请求广告，调用激励视频广告异步请求接口
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed request leaves rewardVideoLoaded unchanged and shows nothing; the code
                // and message go only to the log.
                Log.e("adlog", "onError: " + code + ", " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                Log.i("adlog", "onRewardVideoAdLoad: ");
                // The flag becomes true on load or on cache, whichever callback comes first, and
                // nothing here sets it back to false.
                rewardVideoLoaded = true;
                // The video plays at once over this activity, with a custom scene type and a fixed
                // scene label passed to the ad SDK.
                ttRewardVideoAd.showRewardVideoAd(AdvertisingActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                // Every playback and reward callback is empty, so closing, skipping or finishing
                // the video has no effect on this screen.
                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,
                                               int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                // Also set on cache, so the flag alone cannot tell a loaded ad from a cached one.
                rewardVideoLoaded = true;
            }
        });
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_advertising;
    }

    @Override
    public void setupViews() {
        // Runs on each setup, so the base view is initialised before the ad request starts.
        initBaseView();
        loadRewardVideo();
    }

    @Override
    public GoodsContract.Presenter createPresenter() {
        // The presenter is bound to this activity as its view.
        return new GoodsPresenter(this);
    }
}
