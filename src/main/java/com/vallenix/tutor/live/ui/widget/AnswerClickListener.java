/*
 * Handles clicks on one answer cell of the quiz report grid. onClick builds an AspectJ join point
 * and passes a ReportClickClosure to LiveAspect's around advice. When that closure proceeds,
 * onClick_aroundBody1 reports the clicked answer's page id to the owning wrapper's page listener.
 * The static part describing the onClick signature is built once, when the class loads, before any
 * click can happen.
 */
package com.vallenix.tutor.live.ui.widget;

import android.view.View;

import com.vallenix.tutor.live.data.quiz.QuizAnswerResult;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AnswerClickListener implements View.OnClickListener {
    /**
     * Signature metadata shared by every join point this class makes; initStaticParts fills it in
     * from the static initializer.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final MultiQuizReportViewWrapper outer;
    final QuizAnswerResult.AnswerResult answer;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("MultiQuizReportViewWrapper.java", AnswerClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.ui.widget.MultiQuizReportViewWrapper$2",
                        "android.view.View", "v", "", "void"), 171);
    }

    AnswerClickListener(MultiQuizReportViewWrapper outer, QuizAnswerResult.AnswerResult answer) {
        this.outer = outer;
        this.answer = answer;
    }

    /**
     * The actual click behaviour: if no page listener has been set yet, the click is silently
     * ignored.
     */
    static final void onClick_aroundBody1(AnswerClickListener listener, View v, JoinPoint point) {
        if (listener.outer.pageListener != null) {
            listener.outer.pageListener.onPageSelected(listener.answer.getPageId());
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            LiveAspect aspect = LiveAspect.getInstance();
            Object[] closureState = {this, v, point};
            aspect.aroundExecution(new ReportClickClosure(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the advice pass through unchanged, because onClick itself
            // cannot declare them.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
