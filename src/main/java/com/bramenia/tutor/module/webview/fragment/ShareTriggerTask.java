/*
 * Kotlin Function0 that, when invoked, tells the fragment the share was canceled, passing the
 * bean's trigger or null. invoke delegates to execute, which wraps invokeTrigger in an AspectJ
 * join point and a ShareTriggerClosure so that TutorAspect's around advice runs first. The
 * advice's result is then cast back to Unit.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShareTriggerTask implements Function0 {
    private static JoinPoint.StaticPart invokeStaticPart;
    final ShareInfoUrlBean bean;
    final CommonBrowserFragment fragment;

    static { initStaticParts();}

    // Builds the join point descriptor used by the aspect around invoke()
    private static void initStaticParts() {
        Factory factory = new Factory("CommonBrowserFragment.java", ShareTriggerTask.class);
        // The signature names CommonBrowserFragment$2.invoke with no parameters and a kotlin.Unit
        // return.
        invokeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "invoke",
                "com.bramenia.tutor.module.webview.fragment.CommonBrowserFragment$2", "", "", "", "kotlin.Unit"), 146);
    }

    ShareTriggerTask(CommonBrowserFragment commonBrowserFragment, ShareInfoUrlBean shareInfoUrlBean) {
        this.fragment = commonBrowserFragment;
        this.bean = shareInfoUrlBean;
    }

    @Override
    public Object invoke() {
        return execute();
    }

    /**
     * Returning Unit.INSTANCE lets execute's cast succeed whenever the advice returns what
     * proceeding gives it.
     */
    static final Unit invokeTrigger(ShareTriggerTask shareTriggerTask, JoinPoint joinPoint) throws Throwable {
        CommonBrowserFragment commonBrowserFragment = shareTriggerTask.fragment;
        ShareInfoUrlBean shareInfoUrlBean = shareTriggerTask.bean;
        commonBrowserFragment.notifyShareCanceled(shareInfoUrlBean == null ? null : shareInfoUrlBean.trigger);
        return Unit.INSTANCE;
    }

    public Unit execute() {
        try {
            JoinPoint joinPoint = Factory.makeJP(invokeStaticPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            // If the advice returns anything other than a Unit or null, this cast throws
            // ClassCastException.
            return (Unit) aspect.around(new ShareTriggerClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
