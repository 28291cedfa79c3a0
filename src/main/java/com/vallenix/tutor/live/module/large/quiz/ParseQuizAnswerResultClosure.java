/*
 * Proceeds into SingleQuizModuleView.parseQuizAnswerResultBody for around advice, passing the
 * view, the QuizReport and the join point taken from state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.QuizReport;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for SingleQuizModuleView.parseQuizAnswerResult; state packs its arguments and the join point, in the caller's order.
 */
public class ParseQuizAnswerResultClosure extends AroundClosure {
    public ParseQuizAnswerResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The parsed result is handed back unchanged as run's return value, so the advice can
        // return it or replace it.
        return SingleQuizModuleView.parseQuizAnswerResultBody((SingleQuizModuleView) state[0], (QuizReport) state[1], (JoinPoint) state[2]);
    }
}
