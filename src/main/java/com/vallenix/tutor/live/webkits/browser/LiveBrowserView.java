/*
 * A WebView subclass whose constructors only forward to WebView. A static helper prepares any
 * WebView for live pages: it turns on remote debugging in debug mode on API 19 and above, sets the
 * app's user agent, enables JavaScript and attaches a bridge object that page scripts reach under
 * the name "WebView".
 */
package com.vallenix.tutor.live.webkits.browser;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.webkits.jsinterface.LiveWebViewInterface;

public class LiveBrowserView extends WebView {
    /**
     * A null webView is ignored. Call this before loading a page, so that the user agent and the
     * bridge apply to that page.
     */
    public static void configure(WebView webView, LiveWebViewInterface liveWebViewInterface) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= 19 && LiveAndroid.getInstance().isDebugMode()) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
            webView.getSettings().setUserAgentString(LiveAndroid.getInstance().getUserAgent(webView));
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(liveWebViewInterface, "WebView");
            if (Build.VERSION.SDK_INT >= 21) {
                webView.getSettings().setMixedContentMode(0);
            }
        }
    }

    public LiveBrowserView(Context context) {
        super(context);
    }

    public LiveBrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveBrowserView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
