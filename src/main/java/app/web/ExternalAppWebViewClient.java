/*
 * Intercepts WebView navigations whose URL starts with one of three custom schemes and hands them
 * to whatever app handles that scheme through an ACTION_VIEW intent. Every other URL goes to the
 * default WebViewClient handling. The activity is held through a WeakReference, so this client
 * alone does not keep it alive. Any SSL error cancels the load.
 */
package app.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

public class ExternalAppWebViewClient extends WebViewClient {

    public final WeakReference<Activity> activityRef;

    public ExternalAppWebViewClient(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Returns true only when an intent was started. If no app handles the scheme, the exception is
     * printed and the method falls through to false, so the WebView then tries to load the URL
     * itself.
     */
    private boolean startExternalApp(String url) {

        if (url.startsWith("weixin://")) {
            try {
                activityRef.get().startActivity(new Intent().setAction(Intent.ACTION_VIEW).setData(Uri.parse(url)));
                return true;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else if (url.startsWith("alipays://")) {
            try {
                activityRef.get().startActivity(new Intent().setAction(Intent.ACTION_VIEW).setData(Uri.parse(url)));
                return true;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else if (url.startsWith("upwrp://")) {
            try {
                activityRef.get().startActivity(new Intent().setAction(Intent.ACTION_VIEW).setData(Uri.parse(url)));
                return true;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

        return false;

    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancels the request, so a page with any certificate error fails to load instead of
        // continuing.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // 如果url为外部APP地址则使用外部APP打开，否则交给WebView处理
        if (startExternalApp(url)) {
            return true;
        } else {
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }
}
