package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.QuizReport;
import com.vallenix.tutor.live.data.quiz.PageQuestion;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that runs the start body; state holds the callback, report, question and join point.
 */
public class StartQuizClosure extends AroundClosure {
    public StartQuizClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        CxClosure2.handleApply((CxClosure2) state[0], (QuizReport) state[1], (PageQuestion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
