/*
 * Routes WebView URL handling through TutorAspect around advice. Each public static method builds
 * a JoinPoint from a static part that is created once in the static initializer. It wraps its
 * arguments and that join point in a matching closure and passes the closure to weaveTutor. The
 * closure's run calls the package-private overload that takes a trailing JoinPoint and holds the
 * real logic. shouldOverrideUrlLoading keeps http, https and async: URLs in the WebView and sends
 * other schemes to launch. decorateUrl sets storage and grade query parameters, and adjustDomain
 * swaps the host for a domain pool's base URL.
 */
package com.bramenia.tutor.module.webview.base.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.helper2.UriKtKt;
import com.bramenia.android.common.util.StorageInfo;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.android.mediator.ServiceLocator;
import com.vallenix.tutor.user.helper.UserHelper;
import com.bramenia.tutor.infra.network.domainretry.DomainManager;
import com.bramenia.tutor.infra.network.domainretry.DomainPool;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.HashMap;

public class WebViewHelper {

    /**
     * Static parts for the four advised methods; initStaticParts fills them in, and each public
     * entry point reads one to build its JoinPoint.
     */
    private static JoinPoint.StaticPart shouldOverrideUrlPoint;
    private static JoinPoint.StaticPart launchPoint;
    private static JoinPoint.StaticPart decorateUrlPoint;
    private static JoinPoint.StaticPart adjustDomainPoint;
    // URLs starting with one of these stay in the WebView; any other scheme is handed to an external app
    private static final String[] schemePrefixes;

    private static void initStaticParts() {
        Factory factory = new Factory("WebViewHelper.java", WebViewHelper.class);
        WebViewHelper.shouldOverrideUrlPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "shouldOverrideUrlLoading", "com.bramenia.tutor.module.webview.base.helper.WebViewHelper", "android.webkit.WebView:java.lang.String", "view:url", "", "boolean"), 34);
        WebViewHelper.launchPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "launch", "com.bramenia.tutor.module.webview.base.helper.WebViewHelper", "android.content.Context:java.lang.String", "context:url", "", "void"), 54);
        WebViewHelper.decorateUrlPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "decorateUrl", "com.bramenia.tutor.module.webview.base.helper.WebViewHelper", "java.lang.String", "url", "", "java.lang.String"), 66);
        WebViewHelper.adjustDomainPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "adjustDomain", "com.bramenia.tutor.module.webview.base.helper.WebViewHelper", "java.lang.String", "url", "", "java.lang.String"), 85);
    }

    public static boolean shouldOverrideUrlLoading(WebView webView, String url) throws Throwable {
        // Returns true when the URL is handled here (empty, or sent to an external app) and false
        // when the WebView should load it; the advice's boxed result is unboxed with Conversions.
        JoinPoint joinPoint = Factory.makeJP(shouldOverrideUrlPoint, null, null, webView, url);
        return Conversions.booleanValue(TutorAspect.getInstance().weaveTutor(new ShouldOverrideUrlClosure(new Object[]{webView, url, joinPoint}).linkClosureAndJoinPoint(65536)));
    }

    static final boolean shouldOverrideUrlLoading(WebView webView, String url, JoinPoint joinPoint) throws Throwable {
        // An empty or null URL is reported as handled, so nothing is loaded or launched.
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        String[] strArr = schemePrefixes;
        int length = strArr.length;
        int i = 0;
        boolean external = true;
        while (true) {
            if (i >= length) {
                break;
            } else if (url.startsWith(strArr[i])) {
                external = false;
                break;
            } else {
                i++;
            }
        }
        if (external) {
            // Goes through the public launch, so the launch is advised as well; webView must be
            // non-null here for getContext.
            launch(webView.getContext(), url);
            return true;
        }
        return false;
    }

    public static void launch(Context context, String url) throws Throwable {
        TutorAspect.getInstance().weaveTutor(new LaunchClosure(new Object[]{context, url, Factory.makeJP(launchPoint, null, null, context, url)}).linkClosureAndJoinPoint(65536));
    }

    static final void launch(Context context, String url, JoinPoint joinPoint) {
        try {
            // Opens the URL with an ACTION_VIEW intent. Any exception, such as no activity able to
            // handle the URI, is caught and shown as a toast instead of propagating.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception unused) {
            ToastUtils.show(context, "\u4f60\u7684\u624b\u673a\u6ca1\u6709\u5b89\u88c5\u53ef\u4ee5\u6253\u5f00\u6b64\u94fe\u63a5\u7684\u5e94\u7528");
        }
    }

    public static String decorateUrl(String url) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(decorateUrlPoint, null, null, url);
        // The advice's result is cast back to String.
        return (String) TutorAspect.getInstance().weaveTutor(new DecorateUrlClosure(new Object[]{url, joinPoint}).linkClosureAndJoinPoint(65536));
    }

    static final String decorateUrl(String url, JoinPoint joinPoint) {
        // Empty URLs and a null parse result return the input unchanged.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return url;
        }

        // Values are captured into effectively final locals so the anonymous HashMap initializer
        // can use them. With free storage 1024, _deviceId becomes "1024", and these three keys go
        // to UriKtKt.replaceQueryParams.
        String storage = String.valueOf(StorageInfo.getFreeStorage());
        String totalStorage = String.valueOf(StorageInfo.getTotalStorage());
        String gradeId = String.valueOf(UserHelper.getGradeId());
        HashMap<String,String> map = new HashMap<String, String>() {
            {
                put("_deviceId", storage);
                put("_qDeviceId", totalStorage);
                put("_gradeId", gradeId);
            }
        };
        return UriKtKt.replaceQueryParams(uri, map).toString();
    }

    public static String adjustDomain(String url) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(adjustDomainPoint, null, null, url);
        // The advice's result is cast back to String.
        return (String) TutorAspect.getInstance().weaveTutor(new AdjustDomainClosure(new Object[]{url, joinPoint}).linkClosureAndJoinPoint(65536));
    }

    static final String adjustDomain(String url, JoinPoint joinPoint) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        // Finds a DomainPool by the URL's host; with no pool the URL is returned as given.
        DomainPool pool = DomainManager.getInstance().findPool(uri.getHost());
        if (pool == null) {
            return url;
        }
        // Replaces only the authority with the pool's base URL value, so scheme, path and query
        // are kept by Uri.Builder.
        return uri.buildUpon().authority(pool.getBaseUrl()).build().toString();
    }

    static {
        // Runs during class initialization, before any static method of this class can run, so the
        // join point static parts and the prefix list are set before their first use.
        initStaticParts();
        schemePrefixes = new String[]{"http://", "https://", "async:"};
    }
}
