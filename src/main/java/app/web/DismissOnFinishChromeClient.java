/*
 * Closes the given loading dialog when WebView reports page loading at 100 percent. Progress below
 * 100 leaves the dialog shown, and every later report of 100 calls dismiss again.
 */
package app.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.ui.dialog.LoadingDialog;

public class DismissOnFinishChromeClient extends WebChromeClient {

    public LoadingDialog dialog;

    public DismissOnFinishChromeClient(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {

        super.onProgressChanged(webView, progress);
        if (progress == 100) {
            dialog.dismiss();
        }
    }
}
