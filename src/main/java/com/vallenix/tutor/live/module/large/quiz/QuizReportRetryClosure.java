/*
 * When around advice proceeds, run unboxes the captured int in slot 1 and passes it, with the
 * listener and join point, to QuizReportItemListener.onItemClickBody.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class QuizReportRetryClosure extends AroundClosure {
    public QuizReportRetryClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        QuizReportItemListener.onItemClickBody((QuizReportItemListener) state[0], Conversions.intValue(state[1]),(JoinPoint) state[2]);
        return null;
    }
}
