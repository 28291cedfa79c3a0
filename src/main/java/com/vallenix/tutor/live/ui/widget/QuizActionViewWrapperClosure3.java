/*
 * Click handler for the page-up button. Each click is routed through LiveAspect.around with a join
 * point, and onClickBody logs a pageUp event and asks the wrapper's questionInfo to move back one
 * question. When that move succeeds, the wrapper refreshes the question index, the answer status
 * and the options, in that order. The page index status is refreshed after any click that reaches
 * a non-null questionInfo.
 */
package com.vallenix.tutor.live.ui.widget;

import android.view.View;

import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class QuizActionViewWrapperClosure3 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final QuizActionViewWrapper wrapper;

    QuizActionViewWrapperClosure3(QuizActionViewWrapper quizActionViewWrapper) {
        this.wrapper = quizActionViewWrapper;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            Object[] args = new Object[]{this, view, joinPoint};
            LiveAspect aspect = LiveAspect.aspectOf();
            aspect.around(new QuizActionViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClickBody(QuizActionViewWrapperClosure3 closure, View view, JoinPoint joinPoint) throws Throwable {
        closure.wrapper.logger.logEvent("pageUp");
        // Without question data there is nothing to page, so the click is only logged.
        if (closure.wrapper.questionInfo == null) {
            return;
        }
        // The three refreshes run only when pageUp returns true, while updatePageIndexStatus below
        // runs either way.
        if (closure.wrapper.questionInfo.pageUp()) {
            closure.wrapper.setQuestionIndex();
            closure.wrapper.setQuestionAnswerStatus();
            closure.wrapper.setQuestionOptions();
        }
        closure.wrapper.updatePageIndexStatus();
    }

    static {
        initJoinPoints();
    }

    // Builds the static join point that the aspect wraps around onClick.
    private static void initJoinPoints() {
        Factory factory = new Factory("QuizActionViewWrapper.java", QuizActionViewWrapperClosure3.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.ui.widget.QuizActionViewWrapper$3", "android.view.View", "v", "", "void"), 316);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
