package com.pelnetra.app.ball.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.GainCouponEntity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;

import app.constants.WebUrls;
import app.util.AppStorage;
import app.util2.AppUtils;
import app.util2.DialogPresenter;
import app.util2.ToastUtils;
import app.web.CouponContract;
import app.web.CouponPresenter;
import app.web.DismissOnFinishChromeClient;
import app.web.ExternalAppWebViewClient;
import app.web.JsBridgeWebViewClient;
import app.web.StringMapTypeToken;

import java.util.HashMap;

/**
 * A web page under the title bar (agreements, VIP purchase, reports, rankings, adverts). The page
 * talks to the app through JsBridge (getToken, customerService, gainCoupon) and hands weixin://,
 * alipays:// and upwrp:// links of a web checkout to the outside apps.
 */
public class CommonWebActivity extends BaseMVPActivity<CouponContract.CouponPresenterContract> implements CouponContract.CouponView {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    public BridgeWebView webView;

    public static void start(Context context, String url, String title) {
        context.startActivity(new Intent(context, CommonWebActivity.class).putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title));
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    public CouponContract.CouponPresenterContract createPresenter() {
        return new CouponPresenter(this);
    }

    @Override
    public void setupViews() {
        setTitleText(getIntent().getStringExtra(EXTRA_TITLE));
        findViewById(R.id.pb).setVisibility(View.GONE);
        webView = findViewById(R.id.webView);
        ExternalAppWebViewClient externalAppClient = new ExternalAppWebViewClient(this);
        webView.setWebViewClient(new JsBridgeWebViewClient(webView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return externalAppClient.shouldOverrideUrlLoading(view, url);
            }
        });
        // The loading dialog stays up until the page reports 100 %.
        showLoadingDialog();
        webView.setWebChromeClient(new DismissOnFinishChromeClient(progressDialog));
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "Xn-Android/" + AppUtils.getInstance().getVersionName());
        webView.getSettings().setDomStorageEnabled(true);
        // Only the app's own pages learn who is logged in; another page (an advert, a pushed link)
        // gets "", as when no one is.
        webView.registerHandler("getToken", (data, function) -> function.onCallBack(isAppPage(webView.getUrl()) ? AppStorage.getStringOrDefault("userId", "") : ""));
        webView.registerHandler("customerService", (data, function) -> DialogPresenter.create(this).openMeiQia());
        webView.registerHandler("gainCoupon", (data, function) -> {
            HashMap<String, String> params = new Gson().fromJson(data, new StringMapTypeToken(this).getType());
            getPresenter().requestCoupon(params.get("id"));
        });
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    /**
     * Whether the page is on the app's web host: that of the environment in force, or the one the
     * page URLs were built on (the environment switch replaces BASE_URL only).
     */
    private static boolean isAppPage(String url) {
        String origin = originOf(url);
        return origin.equals(originOf(WebUrls.BASE_URL)) || origin.equals(originOf(WebUrls.USER_AGREEMENT_URL));
    }

    private static String originOf(String url) {
        Uri uri = Uri.parse(String.valueOf(url));
        return uri.getScheme() + "://" + uri.getAuthority();
    }

    @Override
    public void onCouponGained(GainCouponEntity gainCouponEntity) {
        if (gainCouponEntity.isNoCoupons()) {
            ToastUtils.showShortToast("优惠券已领完");
        } else if (gainCouponEntity.isAlreadyHasCoupon()) {
            ToastUtils.showShortToast("您已领取过该优惠券");
        } else {
            ToastUtils.showShortToast("领取成功");
        }
    }

    @Override
    public void onCouponFailed() {
        // The observer has already shown the error.
    }
}
