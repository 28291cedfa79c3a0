/*
 * Lets AspectJ advice resume into SingleQuizPresenter$11$1.showPageReportBody with the report and
 * page question captured in state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.PageQuestion;
import com.vallenix.tutor.live.data.quiz.QuizReport;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowPageReportClosure extends AroundClosure {
    public ShowPageReportClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The report precedes the question in state, and the body receives the join point last, as
        // it does in each of these closures.
        SingleQuizPresenter$11$1.showPageReportBody((SingleQuizPresenter$11$1) state[0], (QuizReport) state[1], (PageQuestion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
