/*
 * A Kotlin one-argument function that takes a SharePlatform and reports a failed share for the
 * stored trigger string. invoke casts its argument and calls runWithPlatform. runWithPlatform
 * packs the instance, the platform and a join point into a closure for TutorAspect's weaveTutor,
 * then casts the result to Unit. runBody calls the fragment's onShareFailed and returns
 * Unit.INSTANCE.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.infra.share.model.SharePlatform;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SharePlatformKFunction implements Function1 {

    final WebInterfaceBrowserFragmentBase fragment;
    final String trigger;

    private static JoinPoint.StaticPart invokeJoinPoint = null;

    /**
     * The platform is never read, so every platform produces the same onShareFailed call with the
     * stored trigger.
     */
    static final Unit runWithPlatformBody(SharePlatformKFunction sharePlatformKFunction, SharePlatform sharePlatform, JoinPoint joinPoint) throws Throwable {
        sharePlatformKFunction.fragment.onShareFailed(sharePlatformKFunction.trigger);
        return Unit.INSTANCE;
    }

    public Unit runWithPlatform(SharePlatform sharePlatform) {
        try {
            // The cast accepts a Unit or null from weaveTutor. Any other object throws a
            // ClassCastException.
            return (Unit) TutorAspect.getInstance().weaveTutor(new SharePlatformKFunctionInvokeClosure(new Object[]{this, sharePlatform, Factory.makeJP(invokeJoinPoint, this, this, sharePlatform)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WebInterfaceBrowserFragment.java", SharePlatformKFunction.class);
        invokeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "invoke", "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$26", "com.bramenia.tutor.infra.share.model.SharePlatform", "sharePlatform", "", "kotlin.Unit"), 1400);
    }

    static {
        initJoinPoints();
    }

    /**
     * The trigger is stored unchecked and used unchanged for every platform this function
     * receives.
     */
    SharePlatformKFunction(WebInterfaceBrowserFragmentBase webInterfaceBrowserFragmentBase, String str) {
        this.fragment = webInterfaceBrowserFragmentBase;
        this.trigger = str;
    }

    @Override
    public Object invoke(Object obj) {
        return runWithPlatform((SharePlatform) obj);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
