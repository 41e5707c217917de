/*
 * Shows one web page, with a progress bar fed by the chrome client. newInstance stores the address
 * as the "url" argument, and initView loads it into the layout's BridgeWebView.
 */
package com.pelnetra.app.ball.web;

import android.os.Bundle;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.mvpbase.BaseMVPFragment;

import app.mvp.contract.Presenter;
import app.util2.AppUtils;
import app.web.JsBridgeWebViewClient;
import app.web.ProgressWebChromeClient;

/**
 * A web page inside a dialog or pager (the rules pages of RulesDialog), with a progress bar.
 */
public class CommonWebFragment extends BaseMVPFragment<Presenter> {

    public static CommonWebFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        // Kept in the arguments bundle so the address survives the system recreating the fragment.
        bundle.putString("url", url);
        CommonWebFragment fragment = new CommonWebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    public void initView() {
        BridgeWebView webView = getView().findViewById(R.id.webView);
        webView.setWebViewClient(new JsBridgeWebViewClient(webView));
        webView.setWebChromeClient(new ProgressWebChromeClient(getView().findViewById(R.id.pb)));
        // Adds Xn-Android/ and the app version to the default user agent, with no space in
        // between.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "Xn-Android/" + AppUtils.getInstance().getVersionName());
        webView.getSettings().setDomStorageEnabled(true);
        // Assumes the arguments came from newInstance; a fragment built another way has no bundle
        // here.
        webView.loadUrl(getArguments().getString("url"));
    }
}
