/*
 * Global layout listener that assistActivity registers on the content view. Each callback goes
 * through TutorAspect the same way as the workaround's methods. The static onGlobalLayout records
 * the content height on the first call and then asks the workaround to resize.
 */
package com.bramenia.tutor.module.webview.exampic;

import android.view.ViewTreeObserver;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private static JoinPoint.StaticPart layoutPoint;
    /**
     * The listener reads and writes this workaround's package-private fields directly, so the two
     * share state.
     */
    final AndroidBug5497Workaround workaround;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("AndroidBug5497Workaround.java", LayoutListener.class);
        layoutPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onGlobalLayout",
                        "com.bramenia.tutor.module.webview.helper.AndroidBug5497Workaround$1", "", "", "", "void"),
                51);
    }

    LayoutListener(AndroidBug5497Workaround workaround) {
        this.workaround = workaround;
    }

    @Override
    public void onGlobalLayout() {
        // onGlobalLayout cannot declare checked exceptions, so anything thrown by the aspect or by
        // the resize goes through rethrow unchanged.
        try {
            JoinPoint joinPoint = Factory.makeJP(layoutPoint, this, this);
            TutorAspect aspect = TutorAspect.getInstance();
            Object[] state = {this, joinPoint};
            aspect.weaveTutor(new LayoutListenerClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onGlobalLayout(LayoutListener listenerObject, JoinPoint joinPoint) throws Throwable {
        // The first callback's height is kept as the keyboard-free full height, and later
        // callbacks reuse it.
        if (listenerObject.workaround.firstLayout) {
            listenerObject.workaround.fullHeight = listenerObject.workaround.rootContent.getHeight();
            listenerObject.workaround.firstLayout = false;
        }
        listenerObject.workaround.possiblyResizeChildOfContent();
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable, checked or not, propagates. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
