/*
 * Handles a click on a blank by opening the full-width input, routed through LiveAspect's around
 * advice. onClick builds a join point from the static signature and packs listener, view and join
 * point into a BlankClickClosure, whose run calls onClickBody.
 */
package com.vallenix.tutor.live.ui.widget;

import android.view.View;
import android.widget.TextView;

import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BlankClickListener implements View.OnClickListener {
    /**
     * Built once in the static initializer and shared by every instance.
     */
    private static JoinPoint.StaticPart staticPart = null;
    final QuizBlankViewWrapper wrapper;
    final TextView blankView;

    static {
        initStaticPart();
    }

    /**
     * 生成切面使用的方法签名
     */
    private static void initStaticPart() {
        Factory factory;
        staticPart = (factory = new Factory("QuizBlankViewWrapper.java", BlankClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.ui.widget.QuizBlankViewWrapper$2",
                "android.view.View", "v", "", "void"), 139);
    }

    BlankClickListener(QuizBlankViewWrapper wrapper, TextView textView) {
        this.wrapper = wrapper;
        this.blankView = textView;
    }

    static final void onClickBody(BlankClickListener listener, View v, JoinPoint joinPoint) {
        // Prefills the input with the blank's text at click time, read from the captured blankView
        // rather than the clicked view.
        listener.wrapper.openFullWidthInput(listener.blankView.getText().toString());
    }

    /**
     * 点击逻辑交由切面执行
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            LiveAspect aspect = LiveAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.around(new BlankClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
