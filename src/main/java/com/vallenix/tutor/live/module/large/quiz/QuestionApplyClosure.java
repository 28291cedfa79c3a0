/*
 * Lets around advice proceed into SingleQuizPresenter$11$1.applyBody with the callback object, the
 * QuizReport, the PageQuestion and the join point stored in state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.PageQuestion;
import com.vallenix.tutor.live.data.quiz.QuizReport;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for the biz question callback; state packs the callback, report, question and the join point.
 */
public class QuestionApplyClosure extends AroundClosure {
    public QuestionApplyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The report comes before the question in the array, and the casts depend on that order;
        // the body is void, so run returns null.
        SingleQuizPresenter$11$1.applyBody((SingleQuizPresenter$11$1) state[0], (QuizReport) state[1], (PageQuestion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
