/*
 * Kotlin no-argument callback that shows the fragment's status dialog with the
 * R.string.tutor_sharing resource. invoke wraps invokeBody in a SharingStartedClosure and passes
 * it, with a join point, to TutorAspect.aroundExecution. It then returns the resulting Unit to the
 * caller.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.webview.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SharingStartedAction implements Function0<Unit> {
    /**
     * Join point descriptor built once in the static initializer and read by every invoke call.
     */
    private static JoinPoint.StaticPart invokeStaticPart = null;
    final ShareScreenShotBrowserFragment fragment;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("ShareScreenShotBrowserFragment.java", SharingStartedAction.class);
        invokeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "invoke",
                "com.bramenia.tutor.module.webview.fragment.ShareScreenShotBrowserFragment$3", "", "", "",
                "kotlin.Unit"), 140);
    }

    SharingStartedAction(ShareScreenShotBrowserFragment fragment) {
        this.fragment = fragment;
    }

    // Body of invoke(); the aspect invokes it through SharingStartedClosure.
    static final Unit invokeBody(SharingStartedAction action, JoinPoint point) {
        // There is no isAdded check, so the dialog call is made whatever the fragment's state;
        // other callbacks in this package close it with dismissStatusDialog.
        action.fragment.showStatusDialog(R.string.tutor_sharing);
        return Unit.INSTANCE;
    }

    @Override
    public Unit invoke() {
        try {
            JoinPoint point = Factory.makeJP(invokeStaticPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, point};
            return (Unit) aspect.aroundExecution(new SharingStartedClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, is rethrown unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
