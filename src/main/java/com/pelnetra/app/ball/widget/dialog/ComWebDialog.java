/*
 * Shows a web page in a dialog with an optional title bar and close icon, wiring a bridge web view
 * client and a chrome client that is given the progress bar. The chained setters set the title's
 * size, color and visibility and the close icon's visibility; updateViews applies them once in
 * onCreate, so they take effect only if called before the dialog is first shown. Tapping the close
 * icon notifies closeListener and then dismisses.
 */
package com.pelnetra.app.ball.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pelnetra.app.ball.R;

import app.util2.AppUtils;
import app.web.JsBridgeWebViewClient;
import app.web.ProgressWebChromeClient;

public class ComWebDialog extends Dialog {
    public String title;
    public boolean showTitle = true;
    public boolean showClose = true;
    /**
     * Parsed with Color.parseColor, so it must be a #RRGGBB or #AARRGGBB string or updateViews
     * throws.
     */
    public String titleColor = "#2E3137";
    /**
     * Applied in sp, so the title scales with the user's font-size setting.
     */
    public float titleSize = 17.5f;
    public final String url;
    public CloseListener closeListener;
    @BindView(R.id.pb)
    public ProgressBar pb;
    @BindView(R.id.webView)
    public BridgeWebView webView;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_close)
    public ImageView ivClose;

    public ComWebDialog(Context context, String title, String url) {
        super(context, R.style.CustomDialog);
        this.title = title;
        this.url = url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_com_web);
        ButterKnife.bind(this);
        // Outside taps are ignored; back and the close icon still close the dialog.
        setCanceledOnTouchOutside(false);
        setupWebView();
        updateViews();
    }

    private void updateViews() {
        tvTitle.setText(title);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        tvTitle.setTextColor(Color.parseColor(titleColor));
        tvTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        ivClose.setVisibility(showClose ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化 WebView
     */
    private void setupWebView() {
        // Each client gets the view it acts on: the bridge client gets the web view and the chrome
        // client gets the progress bar.
        webView.setWebViewClient(new JsBridgeWebViewClient(webView));
        webView.setWebChromeClient(new ProgressWebChromeClient(pb));
        WebSettings settings = webView.getSettings();
        String userAgent = settings.getUserAgentString();
        // Appends a fixed marker and the app's version name to the platform's default agent
        // string, which is sent with each page request.
        settings.setUserAgentString(userAgent + "Xn-Android/" + AppUtils.getInstance().getVersionName());
        // DOM storage is off by default in WebView, and pages that use localStorage need it.
        settings.setDomStorageEnabled(true);
        // Loading starts in onCreate, so the url is first fetched when the dialog is first shown.
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.iv_close)
    public void onClick() {
        // The listener runs before dismiss and only for the close icon, not for a back press.
        if (closeListener != null) {
            closeListener.close();
        }
        dismiss();
    }

    public ComWebDialog setTitleSize(float titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public ComWebDialog setShowClose(boolean showClose) {
        this.showClose = showClose;
        return this;
    }

    public ComWebDialog setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    /**
     * Unlike the other setters, this writes to tvTitle directly, so it needs the views already
     * bound by onCreate.
     */
    public void setTitle(String title) {
        this.title = title;
        tvTitle.setText(title);
    }

    public ComWebDialog setTitleColor(String titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public void setCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    public interface CloseListener {
        void close();
    }
}
