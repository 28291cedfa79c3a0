package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-advice closure for a page picked in the multi-quiz report; state packs the target, its arguments and the join point, in the caller's order.
 */
public class MultiQuizReportItemClosure extends AroundClosure {
    public MultiQuizReportItemClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        QuizReportItemListener.onItemClickBody((QuizReportItemListener) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
