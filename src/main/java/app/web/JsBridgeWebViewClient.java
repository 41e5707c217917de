package app.web;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

/**
 * Adds nothing of its own; it only passes the BridgeWebView to the BridgeWebViewClient constructor.
 */
public class JsBridgeWebViewClient extends BridgeWebViewClient {

    public JsBridgeWebViewClient(BridgeWebView webView) {
        super(webView);
    }
}
