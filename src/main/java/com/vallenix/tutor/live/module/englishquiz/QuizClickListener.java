/*
 * Click listener whose clicks go through LiveAspect's around advice: onClick wraps itself, the
 * View and a join point in a ClickClosure, and the advice reaches onClickBody through it.
 * onClickBody looks at the owning view's selectedOptions and either asks for confirmation or
 * submits at once.
 */
package com.vallenix.tutor.live.module.englishquiz;

import android.view.View;

import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class QuizClickListener implements View.OnClickListener {
    /**
     * Built once by the static initializer and shared by every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final EnglishQuizModuleView module;

    static {
        initStaticParts();
    }

    // Join point metadata for the woven onClick execution
    private static void initStaticParts() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("EnglishQuizModuleView.java", QuizClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.module.englishquiz.EnglishQuizModuleView$1",
                "android.view.View", "v", "", "void"), 96);
    }

    QuizClickListener(EnglishQuizModuleView module) {
        this.module = module;
    }

    static final void onClickBody(QuizClickListener listener, View v, JoinPoint point) throws Throwable {
        // An empty selection leads to showSubmitConfirmDialog instead of submitting straight away;
        // any selection calls submitAnswer directly.
        if (listener.module.selectedOptions.isEmpty()) {
            listener.module.showSubmitConfirmDialog();
        } else {
            listener.module.submitAnswer();
        }
    }

    @Override
    public void onClick(final View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            LiveAspect aspect = LiveAspect.aspectOf();
            Object[] state = {this, v, point};
            // The body runs through the aspect's around advice
            aspect.aroundExecution(new ClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Checked throwables from the advice escape onClick unchanged.
            throw rethrow(thrown);
        }
    }

    /**
     * Throws its argument unchecked through the cast to T and does not return normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
