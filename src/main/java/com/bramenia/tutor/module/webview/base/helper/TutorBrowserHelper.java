/*
 * Sets up Android WebViews and copies the app's stored HTTP cookies into the WebView cookie
 * manager. Each public method builds a JoinPoint from a static part prepared once in the static
 * initializer. It packs its arguments and that JoinPoint into the matching closure and hands the
 * closure to TutorAspect.weaveTutor, which can then call back into the package-private body. The
 * configBrowser body calls enableDebug first, and the syncCookie body calls getDomain for each
 * cookie, so those inner calls also go through weaveTutor.
 */
package com.bramenia.tutor.module.webview.base.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.configuration.Config;
import com.bramenia.tutor.infra.network.CookieStoreWrapper;
import com.bramenia.tutor.infra.network.UserAgentBuilder;
import com.bramenia.tutor.module.webview.base.browser.WebViewFactory;

import java.net.HttpCookie;
import java.net.URL;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class TutorBrowserHelper {
    /**
     * These static parts describe the executions of the four wrapped methods; they are built once
     * and shared by every JoinPoint the wrappers create.
     */
    private static final JoinPoint.StaticPart enableDebugPoint;
    private static final JoinPoint.StaticPart configBrowserPoint;
    private static final JoinPoint.StaticPart syncCookiePoint;
    private static final JoinPoint.StaticPart getDomainPoint;

    static {
        // Each signature string lists, in order, the modifiers, the name, the declaring type, the
        // colon-separated parameter types and names, the exceptions and the return type; these
        // must stay in line with the real methods.
        Factory factory = new Factory( "TutorBrowserHelper.java", TutorBrowserHelper.class );
        enableDebugPoint = factory.makeSJP( "method-execution",
                factory.makeMethodSig( "9", "enableDebug",
                        "com.bramenia.tutor.module.webview.base.helper.TutorBrowserHelper", "", "", "", "void" ), 32 );
        configBrowserPoint = factory.makeSJP( "method-execution",
                factory.makeMethodSig( "9", "configBrowser",
                        "com.bramenia.tutor.module.webview.base.helper.TutorBrowserHelper", "android.webkit.WebView:boolean", "webView:embeddedWebView", "", "void" ), 41 );
        syncCookiePoint = factory.makeSJP( "method-execution",
                factory.makeMethodSig( "9", "syncCookie",
                        "com.bramenia.tutor.module.webview.base.helper.TutorBrowserHelper", "android.content.Context:java.lang.String", "context:url", "", "void" ), 67 );
        getDomainPoint = factory.makeSJP( "method-execution",
                factory.makeMethodSig( "a", "getDomain",
                        "com.bramenia.tutor.module.webview.base.helper.TutorBrowserHelper", "java.lang.String", "url", "", "java.lang.String" ), 90 );
    }

    static final void enableDebug(JoinPoint joinPoint){
        // Web contents debugging is switched on only for test builds on KitKat or later, because
        // the setter does not exist on earlier APIs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Config.isTestBuild()) {
            WebViewFactory.setWebContentsDebuggingEnabled(true);
        }
    }

    static final void configBrowser(WebView webView, boolean embeddedWebView,JoinPoint joinPoint) throws Throwable {
        // enableDebug runs even when webView is null, so debugging can be set up before any
        // WebView is configured.
        enableDebug();
        if (webView == null) {
            return;
        }
        // The current user agent and the embedded flag go to UserAgentBuilder, and its result
        // replaces the existing user agent string.
        webView.getSettings().setUserAgentString(UserAgentBuilder.Companion.getUserAgent(webView.getSettings().getUserAgentString(),embeddedWebView));
        webView.getSettings().setTextZoom( 100 );
        webView.getSettings().setJavaScriptEnabled( true );
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, compatibility mode allows some mixed HTTP content to load on
            // HTTPS pages.
            webView.getSettings().setMixedContentMode( WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE );
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // On API 17 and later, media may play without waiting for a user gesture.
            webView.getSettings().setMediaPlaybackRequiresUserGesture( false );
        }
        webView.getSettings().setDomStorageEnabled( true );
    }

    static final void syncCookie(Context context, String url,JoinPoint joinPoint) throws Throwable {
        // createInstance must run before CookieSyncManager.getInstance is called for the final
        // sync.
        CookieSyncManager.createInstance( context );
        CookieManager manager;
        // If the WebView cookie manager cannot be obtained, the error is logged and the method
        // returns before any cookie is touched.
        try {
            manager = CookieManager.getInstance();
        } catch (Exception e) {
            WebViewFactory.logWebViewDisable( e );
            return;
        }
        manager.setAcceptCookie( true );
        for (HttpCookie cookie : CookieStoreWrapper.getInstance().getCookies()) {
            if (cookie != null) {
                StringBuilder stringBuilder = new StringBuilder();
                // Each cookie becomes a string of the form "name=value; domain=d".
                stringBuilder.append( cookie.getName() ).append( "=" ).append( cookie.getValue() ).append( "; domain=" ).append( cookie.getDomain() );
                String cookieString = stringBuilder.toString();
                // A cookie is set for the requested URL's domain only when its own domain covers
                // that URL's host.
                if (cookieMatchesUrl( cookie, url )) {
                    manager.setCookie( getDomain( url ), cookieString );
                }
                // Every non-null cookie is also set for two fixed hosts, whether or not it matches
                // url.
                manager.setCookie( getDomain( "http://www.tutorapp.example" ), cookieString );
                manager.setCookie( getDomain( "http://www.tutorapp-alt.example" ), cookieString );
            }
        }
        // Pushes the cookies set in the loop to storage.
        CookieSyncManager.getInstance().sync();
    }

    private static boolean cookieMatchesUrl(HttpCookie cookie, String url) {
        String domain = cookie.getDomain();
        // An empty URL or a cookie with no domain never matches.
        if (TextUtils.isEmpty( url ) || TextUtils.isEmpty( domain )) {
            return false;
        }
        try {
            String host = new URL( url ).getHost();
            if (TextUtils.isEmpty( host )) {
                return false;
            }
            host = host.toLowerCase( java.util.Locale.US );
            domain = domain.toLowerCase( java.util.Locale.US );
            // A leading dot is removed so that ".Example.com" is treated the same as
            // "example.com".
            if (domain.startsWith( "." )) {
                domain = domain.substring( 1 );
            }
            return !domain.isEmpty() && (host.equals( domain ) || host.endsWith( "." + domain ));
        } catch (Exception e) {
            return false;
        }
    }

    private static String getDomain(String url) throws Throwable{
        // getDomain is static, so this and target are null and url is the only argument.
        JoinPoint joinPoint = Factory.makeJP( getDomainPoint, null, null, url );
        GetDomainClosure closure = new GetDomainClosure( new Object[]{url, joinPoint} );
        // weaveTutor returns an Object, which is cast back to String.
        return (String) TutorAspect.getInstance().weaveTutor( closure.linkClosureAndJoinPoint( 65536 ) );
    }

    // Drops the first label of the URL's host; returns the input unchanged if it can't be parsed.
    static final String getDomainBody(String url,JoinPoint joinPoint){
        try {
            if (TextUtils.isEmpty(url)) {
                return "";
            }
            URL theUrl = new URL(url);
            String host = theUrl.getHost();
            return host.substring(host.indexOf(".") + 1);
        } catch (Exception e) {
            return url;
        }
    }

    public static void enableDebug() throws Throwable {
        // The JoinPoint has null this and target and no arguments, matching the no-argument
        // signature of enableDebug.
        JoinPoint joinPoint = Factory.makeJP( enableDebugPoint, (Object) null, (Object) null );
        TutorAspect.getInstance().weaveTutor( new EnableDebugClosure( new Object[]{joinPoint} ).linkClosureAndJoinPoint( 65536  ) );
    }

    /**
     * Suppresses the lint warning about the JavaScript that the configBrowser body enables.
     */
    @SuppressLint( { "SetJavaScriptEnabled" } )
    public static void configBrowser(WebView webView, boolean embeddedWebView ) throws Throwable {
        // The boolean is boxed for both the JoinPoint arguments and the closure state, because
        // both are Object arrays; ConfigBrowserClosure unboxes it from index 1.
        JoinPoint joinPoint = Factory.makeJP(configBrowserPoint,null,null,webView,Conversions.booleanObject( embeddedWebView ));
        TutorAspect.getInstance().weaveTutor( new ConfigBrowserClosure( new Object[]{webView,Conversions.booleanObject( embeddedWebView ),joinPoint} ).linkClosureAndJoinPoint( 65536  ) );
    }

    public static void syncCookie(Context context, String url) throws Throwable {
        // The state order (context, url, JoinPoint) must match the indices that SyncCookieClosure
        // reads.
        TutorAspect.getInstance().weaveTutor( new SyncCookieClosure( new Object[]{context,url,Factory.makeJP(syncCookiePoint,null,null,context,url)} ).linkClosureAndJoinPoint( 65536 ) );
    }
}
