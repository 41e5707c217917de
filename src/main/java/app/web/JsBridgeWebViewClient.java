package app.web;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import bridge.c_2;

/**
 * Adds nothing of its own; it only passes the BridgeWebView to the c_2 constructor.
 */
public class JsBridgeWebViewClient extends c_2 {

    public JsBridgeWebViewClient(BridgeWebView webView) {
        super(webView);
    }
}
