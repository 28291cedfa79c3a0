/*
 * Around-advice closure: run forwards the captured presenter, QuizReport and join point to
 * SingleQuizPresenter.setLastQuizReport_aroundBody64 and returns null.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.QuizReport;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetLastQuizReportClosure extends AroundClosure {
    public SetLastQuizReportClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _state) {
        // Arguments given to proceed are not used; only the state stored at construction reaches
        // the call.
        Object[] state = this.state;
        SingleQuizPresenter.setLastQuizReport_aroundBody64((SingleQuizPresenter) state[0], (QuizReport) state[1],(JoinPoint) state[2]);
        return null;
    }
}
