/*
 * Click handler for the button that either pages down or submits, routed through LiveAspect.around
 * like the wrapper's other listeners. onClickBody chooses by the clicked view's tag. When the tag
 * is the wrapper's submitTag, the click logs submit and notifies actionListener. Otherwise it logs
 * pageDown and moves questionInfo forward; on success it refreshes the index, the answer status
 * and the options, and then it updates the page index status.
 */
package com.vallenix.tutor.live.ui.widget;

import android.view.View;

import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class QuizActionViewWrapperClosure4 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final QuizActionViewWrapper wrapper;

    QuizActionViewWrapperClosure4(QuizActionViewWrapper quizActionViewWrapper) {
        this.wrapper = quizActionViewWrapper;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            Object[] args = new Object[]{this, view, joinPoint};
            LiveAspect aspect = LiveAspect.aspectOf();
            aspect.around(new QuizActionSecondViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClickBody(QuizActionViewWrapperClosure4 closure, View view, JoinPoint joinPoint) throws Throwable {
        // The tag is compared by reference with submitTag, so only that exact object selects
        // submit; an equal but distinct object falls through to paging, as does a null tag when
        // submitTag is set.
        if (view.getTag() == closure.wrapper.submitTag) {
            closure.wrapper.logger.logEvent("submit");
            // With no actionListener, the submit is logged but has no further effect.
            if (closure.wrapper.actionListener != null) {
                closure.wrapper.actionListener.onSubmit();
                return;
            }
            return;
        }
        closure.wrapper.logger.logEvent("pageDown");
        // A null questionInfo ends the page-down path after the event is logged.
        if (closure.wrapper.questionInfo == null) {
            return;
        }
        if (closure.wrapper.questionInfo.pageDown()) {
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
        Factory factory = new Factory("QuizActionViewWrapper.java", QuizActionViewWrapperClosure4.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.ui.widget.QuizActionViewWrapper$4", "android.view.View", "v", "", "void"), 331);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
