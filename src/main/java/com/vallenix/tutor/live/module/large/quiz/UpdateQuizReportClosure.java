/*
 * Lets around advice proceed into SingleQuizModuleView.updateQuizReportBody with a long and an
 * AsyncDataCallback taken from the array stored at construction; proceed yields null.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-advice closure for SingleQuizModuleView.updateQuizReport; state packs its arguments and the join point, in the caller's order.
 */
public class UpdateQuizReportClosure extends AroundClosure {
    public UpdateQuizReportClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The callback is cast to the raw AsyncDataCallback type, so its type argument is not
        // checked here.
        SingleQuizModuleView.updateQuizReportBody((SingleQuizModuleView) state[0], Conversions.longValue(state[1]), (AsyncDataCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
