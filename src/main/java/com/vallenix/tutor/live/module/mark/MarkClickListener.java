/*
 * Click listener for the mark button that sends each click through LiveAspect.aroundClick instead
 * of acting directly. onClick wraps itself, the view and a fresh JoinPoint into a
 * MarkClickClosure. When that closure runs, onClickAdvice calls addMark() on the owning view's
 * host.
 */
package com.vallenix.tutor.live.module.mark;

import android.view.View;

import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 标记按钮的点击监听，点击经由切面分发
 */
class MarkClickListener implements View.OnClickListener {
    /**
     * Built once in the static initializer and shared by every JoinPoint that onClick creates.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;
    final MarkBaseView owner;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory;
        clickStaticPart = (factory = new Factory("MarkModuleView.java", MarkClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.module.mark.MarkModuleView$1",
                "android.view.View", "v", "", "void"), 31);
    }

    MarkClickListener(MarkBaseView owner) {
        this.owner = owner;
    }

    static final void onClickAdvice(MarkClickListener listener, View view, JoinPoint point) {
        listener.owner.host.addMark();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, view);
            LiveAspect aspect = LiveAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.aroundClick(new MarkClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable unchecked through a generic cast, so onClick can pass on checked
     * exceptions without declaring them.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
