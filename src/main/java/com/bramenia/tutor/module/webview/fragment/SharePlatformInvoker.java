/*
 * Reports a finished share. Called with the chosen SharePlatform, it passes the platform and the
 * trigger string captured at construction to the fragment's onShareSucceed. invoke casts its
 * Object argument to SharePlatform, so a value of another type fails with ClassCastException
 * before any join point is made. handleSharePlatform builds the join point with the platform as
 * its argument, runs the static body via TutorAspect.aroundExecution and casts the result to Unit.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.infra.share.model.SharePlatform;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SharePlatformInvoker implements Function1 {
    private static JoinPoint.StaticPart invokeJoinPoint = null;
    final WebInterfaceBrowserFragment fragment;
    /**
     * Held as a plain string rather than a bean, and passed unchanged to onShareSucceed on every
     * call.
     */
    final String trigger;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory;
        invokeJoinPoint = (factory = new Factory("WebInterfaceBrowserFragment.java", SharePlatformInvoker.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "invoke",
                "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$24",
                "com.bramenia.tutor.infra.share.model.SharePlatform", "sharePlatform", "", "kotlin.Unit"), 1386);
    }

    SharePlatformInvoker(WebInterfaceBrowserFragment fragment, String trigger) {
        this.fragment = fragment;
        this.trigger = trigger;
    }

    @Override
    public Object invoke(Object o) {
        return handleSharePlatform((SharePlatform) o);
    }

    static final Unit handleSharePlatformBody(SharePlatformInvoker invoker, SharePlatform sharePlatform, JoinPoint joinPoint) throws Throwable {
        invoker.fragment.onShareSucceed(invoker.trigger, sharePlatform);
        return Unit.INSTANCE;
    }

    // runs handleSharePlatformBody through the around advice of the execution aspect
    public Unit handleSharePlatform(SharePlatform sharePlatform) {
        try {
            JoinPoint joinPoint = Factory.makeJP(invokeJoinPoint, this, this, sharePlatform);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, sharePlatform, joinPoint};
            // The cast to Unit holds only if the advice returns the body's Unit.INSTANCE or
            // another Unit; any other object fails here with ClassCastException.
            return (Unit) aspect.aroundExecution(new SharePlatformClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
