/*
 * Kotlin no-argument callback that reports a cancelled share for one ShareImageBean. invoke routes
 * through TutorAspect.aroundExecution with a ShareDismissClosure, and the body calls the
 * fragment's onShareCancel with the bean's trigger. The Unit returned by the aspect is cast and
 * handed back to the Kotlin caller.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.webview.jsinterface.bean.ShareImageBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShareDismissAction implements Function0<Unit> {
    private static JoinPoint.StaticPart invokeStaticPart = null;
    final ShareScreenShotBrowserFragment fragment;
    final ShareImageBean imageBean;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("ShareScreenShotBrowserFragment.java", ShareDismissAction.class);
        invokeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "invoke",
                "com.bramenia.tutor.module.webview.fragment.ShareScreenShotBrowserFragment$6", "", "", "",
                "kotlin.Unit"), 183);
    }

    ShareDismissAction(ShareScreenShotBrowserFragment fragment, ShareImageBean imageBean) {
        this.fragment = fragment;
        this.imageBean = imageBean;
    }

    // Body of invoke(); the aspect invokes it through ShareDismissClosure.
    static final Unit invokeBody(ShareDismissAction action, JoinPoint point) throws Throwable {
        // There is no isAdded check here, unlike the upload and share-result callbacks, so
        // onShareCancel is called whatever the fragment's state.
        action.fragment.onShareCancel(action.imageBean.getTrigger());
        return Unit.INSTANCE;
    }

    @Override
    public Unit invoke() {
        try {
            JoinPoint point = Factory.makeJP(invokeStaticPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, point};
            // The cast relies on aroundExecution returning the Unit that invokeBody produced.
            return (Unit) aspect.aroundExecution(new ShareDismissClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
