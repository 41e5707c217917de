package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for JsBridge's BridgeWebView (not served here). The page calls
 * window.WebViewJavascriptBridge.callHandler(name, data, callback); the handler registered under
 * that name gets the data, and what it passes to onCallBack goes to the page's callback.
 */
public class BridgeWebView extends WebView {
    private static final String BRIDGE_JS = "if(!window.WebViewJavascriptBridge){window.WebViewJavascriptBridge={cbs:{},n:0,"
            + "callHandler:function(name,data,cb){var id='';if(cb){id='cb'+(++this.n);this.cbs[id]=cb;}"
            + "_bridgeNative.handleMessage(name,typeof data==='string'?data:JSON.stringify(data),id);},"
            + "_callback:function(id,data){var cb=this.cbs[id];delete this.cbs[id];if(cb){cb(data);}}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));}";
    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // The page reaches native code through this JavaScript interface, whereas JsBridge sends
        // its messages as page loads of its own URL scheme, which its WebViewClient intercepts.
        addJavascriptInterface(this, "_bridgeNative");
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    /** Called by the page's callHandler; runs the named handler on the main thread. */
    @JavascriptInterface
    public void handleMessage(String handlerName, String data, String callbackId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            BridgeHandler handler = handlers.get(handlerName);
            if (handler != null) {
                handler.handler(data, answer -> {
                    if (callbackId != null && !callbackId.isEmpty()) {
                        evaluateJavascript("WebViewJavascriptBridge._callback(" + JSONObject.quote(callbackId) + ","
                                + JSONObject.quote(answer) + ")", null);
                    }
                });
            }
        });
    }
}
