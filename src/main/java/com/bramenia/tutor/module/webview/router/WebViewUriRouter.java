/*
 * Routes five fixed webview paths to CommonBrowserFragment, with getFragmentClass and
 * prepareBundle each passed through TutorAspect's around advice. Each override builds a JoinPoint
 * from a static part prepared in the static block and packs the router, its arguments and the join
 * point into a closure. That closure goes to weaveTutor, which runs the static Body method when
 * the advice proceeds. canHandle is not overridden, so matching is left to the base class and its
 * registered URIs.
 */
package com.bramenia.tutor.module.webview.router;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.infra.router.RouteHandler;
import com.bramenia.tutor.infra.router.UriHelper;
import com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment;
import com.bramenia.tutor.module.webview.fragment.CommonBrowserFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WebViewUriRouter extends RouteHandler {
    /**
     * Both static parts are set in the static block, before the first instance is constructed.
     */
    private static JoinPoint.StaticPart convertBundleJoinPoint;
    private static JoinPoint.StaticPart fragmentClassJoinPoint;

    static {
        initJoinPoints();
    }

    public WebViewUriRouter() {
        // These five paths are the URIs registered with the base class for this handler.
        super(false, UriHelper.buildUris("tutor/webview", "tutor/v2/webview", "tutor/openWebView", "tutor/v2/openWebView", "tutor/v2/openWebViewInLive"));
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WebViewUri.java", WebViewUriRouter.class);
        fragmentClassJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getFragmentClass", "com.bramenia.tutor.module.webview.router.WebViewUri", "android.net.Uri", "uri", "", "java.lang.Class"), 27);
        convertBundleJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "convertBundle", "com.bramenia.tutor.module.webview.router.WebViewUri", "android.net.Uri:android.os.Bundle", "uri:bundle", "", "android.os.Bundle"), 32);
    }

    /**
     * The Uri is not consulted, so every routed path opens CommonBrowserFragment.
     */
    static final Class<? extends Fragment> fragmentClassBody(WebViewUriRouter webViewUri, Uri uri, JoinPoint joinPoint) {
        return CommonBrowserFragment.class;
    }

    // Runs fragmentClassBody through the woven around advice.
    @Override
    public Class<? extends Fragment> getFragmentClass(Uri uri) {
        try {
            // The router serves as both the executing object and the target, and uri is the single
            // argument, as in the getFragmentClass signature of fragmentClassJoinPoint.
            JoinPoint joinPoint = Factory.makeJP(fragmentClassJoinPoint, this, this, uri);
            TutorAspect aspect = TutorAspect.getInstance();
            // This order must match the casts in WebViewFragmentClosure: the router, then the Uri,
            // then the JoinPoint.
            Object[] args = {this, uri, joinPoint};
            return (Class) aspect.weaveTutor(new WebViewFragmentClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final Bundle convertBundleBody(WebViewUriRouter webViewUri, Uri uri, Bundle bundle, JoinPoint joinPoint) throws Throwable {
        // Unlike TutorWebUriRouter, no url entry is written here, and the bundle goes to
        // createOrAppendBundle as given. The call goes through superPrepareBundle so that it does
        // not re-enter the advised prepareBundle.
        return webViewUri.superPrepareBundle(uri, BaseBrowserFragment.createOrAppendBundle(bundle));
    }

    @Override
    protected Bundle prepareBundle(Uri uri, Bundle bundle) {
        try {
            JoinPoint joinPoint = Factory.makeJP(convertBundleJoinPoint, this, this, uri, bundle);
            TutorAspect aspect = TutorAspect.getInstance();
            Object[] args = {this, uri, bundle, joinPoint};
            return (Bundle) aspect.weaveTutor(new WebViewBundleClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the advice or body threw, checked exceptions included, without
            // wrapping it.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Casting to the inferred unchecked type lets any Throwable through without a throws
        // clause; the method never returns.
        throw (T) thrown;
    }

    private Bundle superPrepareBundle(Uri uri, Bundle bundle) {
        // Gives the static body access to the base class's prepareBundle on a given instance.
        return super.prepareBundle(uri, bundle);
    }
}
