/*
 * A WebView subclass whose static configureWebView prepares any WebView for the live pages: it
 * sets the user agent, a fixed text zoom, JavaScript with a bridge object, and mixed-content
 * handling.
 */
package com.vallenix.tutor.live.module.webkits.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.jsinterface.ProtoBufferJsInterface;
import com.vallenix.tutor.live.webview.LiveWebView;

import org.jetbrains.annotations.NotNull;

public class LiveBrowserView extends WebView {

    public LiveBrowserView(Context context) {
        super(context);
    }

    public LiveBrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveBrowserView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public static void configureWebView(WebView webView, ProtoBufferJsInterface javaScriptInterface) {
        if (webView == null) {
            return;
        }
        // Remote debugging of web contents is switched on only for debug builds on KitKat and
        // later, where the API exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && LiveAndroid.getSupports().isDebug()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // The app derives its user agent from the WebView's default one.
        String userAgent = LiveAndroid.getSupports().getUserAgent(webView.getSettings().getUserAgentString());
        webView.getSettings().setUserAgentString(userAgent);

        // 100 percent keeps page text from scaling with the system font size setting.
        webView.getSettings().setTextZoom(100);

        // Without a supplied interface, a plain ProtoBufferJsInterface is exposed.
        if (javaScriptInterface == null) {
            javaScriptInterface = new ProtoBufferJsInterface();
        }
        javaScriptInterface.setWebView(new LiveWebView() {
            @Override
            public void loadUrl(@NotNull String url) {
                webView.loadUrl(url);
            }

            @NotNull
            @Override
            public View getView() {
                return webView;
            }

            @NotNull
            @Override
            public String getUrl() {
                return "";
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the interface as the global object named WebView.
        webView.addJavascriptInterface(javaScriptInterface, "WebView");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lollipop and later block mixed HTTP content by default; compatibility mode relaxes
            // this.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }
}
