/*
 * Accepts URIs by host suffix and opens them in CommonBrowserFragment, passing each of its three
 * entry points through TutorAspect's around advice. canHandle, getFragmentClass and prepareBundle
 * each build a JoinPoint from a static part set up in the static block. Each then packs the
 * receiver, its arguments and that join point into a closure and hands it to weaveTutor. When the
 * advice proceeds, the closure calls the matching static Body method, which does the actual work.
 * Throwables from the advice are rethrown unchanged.
 */
package com.bramenia.tutor.module.webview.router;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.infra.router.RouteHandler;
import com.bramenia.tutor.module.webview.fragment.BaseBrowserFragment;
import com.bramenia.tutor.module.webview.fragment.CommonBrowserFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class TutorWebUriRouter extends RouteHandler {
    /**
     * The three static parts describe the advised methods' signatures, and the static block fills
     * them before any instance can be created.
     */
    private static JoinPoint.StaticPart convertBundleJoinPoint;
    private static JoinPoint.StaticPart fragmentClassJoinPoint;
    /**
     * Every suffix starts with a dot, so a.webapp.example matches but a bare webapp.example does
     * not.
     */
    private static final String[] hosts;
    private static JoinPoint.StaticPart matchJoinPoint;

    static {
        // initJoinPoints runs before hosts is assigned, which works because hosts is read only
        // when matchBody is called.
        initJoinPoints();
        hosts = new String[]{".webapp.example", ".webapp-biz.example"};
    }

    public TutorWebUriRouter() {
        // No URIs are registered with the base class, and matching is done by the canHandle
        // override instead.
        super(false, new Uri[0]);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("TutorWebUri.java", TutorWebUriRouter.class);
        matchJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "match", "com.bramenia.tutor.module.webview.router.TutorWebUri", "android.net.Uri", "uri", "", "boolean"), 33);
        fragmentClassJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getFragmentClass", "com.bramenia.tutor.module.webview.router.TutorWebUri", "android.net.Uri", "uri", "", "java.lang.Class"), 47);
        convertBundleJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "convertBundle", "com.bramenia.tutor.module.webview.router.TutorWebUri", "android.net.Uri:android.os.Bundle", "uri:bundle", "", "android.os.Bundle"), 52);
    }

    // Matches URIs whose host ends with one of the known domain suffixes.
    static final boolean matchBody(TutorWebUriRouter tutorWebUri, Uri uri, JoinPoint joinPoint) {
        for (String suffix : hosts) {
            String host = uri.getHost();
            // A null or empty host fails every suffix, so the method returns false; the host
            // app.webapp-biz.example fails the first suffix and matches the second.
            if (!TextUtils.isEmpty(host) && host.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    // Runs matchBody through the woven around advice.
    @Override
    public boolean canHandle(Uri uri) {
        try {
            // The router is passed as both the executing object and the target, and uri as the
            // single argument, matching the match signature held in matchJoinPoint.
            JoinPoint joinPoint = Factory.makeJP(matchJoinPoint, this, this, uri);
            TutorAspect aspect = TutorAspect.getInstance();
            // The order matters: TutorMatchClosure casts index 0 to the router, 1 to the Uri and 2
            // to the JoinPoint.
            Object[] args = {this, uri, joinPoint};
            return Conversions.booleanValue(aspect.weaveTutor(new TutorMatchClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, leaves unchanged; rethrow's return type only lets
            // this line be written as a throw.
            throw rethrow(throwable);
        }
    }

    static final Class<? extends Fragment> fragmentClassBody(TutorWebUriRouter tutorWebUri, Uri uri, JoinPoint joinPoint) {
        // The Uri is ignored, so every URI handled here opens CommonBrowserFragment.
        return CommonBrowserFragment.class;
    }

    @Override
    public Class<? extends Fragment> getFragmentClass(Uri uri) {
        try {
            JoinPoint joinPoint = Factory.makeJP(fragmentClassJoinPoint, this, this, uri);
            TutorAspect aspect = TutorAspect.getInstance();
            Object[] args = {this, uri, joinPoint};
            return (Class) aspect.weaveTutor(new TutorFragmentClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final Bundle convertBundleBody(TutorWebUriRouter tutorWebUri, Uri uri, Bundle bundle, JoinPoint joinPoint) throws Throwable {
        // Writes the full URI string under the key url into the caller's bundle before handing it
        // on, so a null bundle fails at this line.
        bundle.putString("url", uri.toString());
        // Goes through superPrepareBundle because calling prepareBundle on the router would enter
        // the advice again and recurse.
        return tutorWebUri.superPrepareBundle(uri, BaseBrowserFragment.createOrAppendBundle(bundle));
    }

    @Override
    protected Bundle prepareBundle(Uri uri, Bundle bundle) {
        try {
            JoinPoint joinPoint = Factory.makeJP(convertBundleJoinPoint, this, this, uri, bundle);
            TutorAspect aspect = TutorAspect.getInstance();
            Object[] args = {this, uri, bundle, joinPoint};
            return (Bundle) aspect.weaveTutor(new TutorBundleClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable escape without a throws clause; the method
        // never returns normally.
        throw (T) thrown;
    }

    private Bundle superPrepareBundle(Uri uri, Bundle bundle) {
        // Lets the static body run the base class's prepareBundle on a given router without going
        // back through the override.
        return super.prepareBundle(uri, bundle);
    }
}
