/*
 * Handles clicks on the blank area of the full-width input screen by passing each click to
 * LiveAspect as a join point instead of acting on it directly. The static part is built once, when
 * the class loads. Each click then packs the listener, the view and a fresh join point into a
 * FullWidthBlankClickClosure. The closure's run calls onClickAroundBody, which cancels the input
 * fragment's result.
 */
package com.vallenix.tutor.live.module.fullwidthinput;

import android.view.View;

import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FullWidthInputActivity$1  implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickStaticPart = null;
    final FullWidthInputActivity activity;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("FullWidthInputActivity.java", FullWidthInputActivity$1.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.vallenix.tutor.live.module.fullwidthinput.FullWidthInputActivity$1", "android.view.View", "v", "",
                "void"), 79);
    }

    FullWidthInputActivity$1(FullWidthInputActivity activity) {
        this.activity = activity;
    }

    /**
     * It is static and takes the listener as an argument so the closure can call it. It reads
     * activity.inputFragment, so that field must be set before any click arrives.
     */
    static final void onClickAroundBody(FullWidthInputActivity$1 listener, View view, JoinPoint point) {
        listener.activity.inputFragment.cancelResult();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            LiveAspect aspect = LiveAspect.getInstance();
            Object[] state = {this, view, point};
            // The aspect runs onClickAroundBody through the closure
            aspect.weaveLive(new FullWidthBlankClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable unchecked. It never returns normally, so its return type only lets
     * callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
