/*
 * Lets around advice proceed into SingleQuizModuleView.updateStudentRankListBody with the view and
 * a raw AsyncDataCallback from the state array, returning null to the advice.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for SingleQuizModuleView.updateStudentRankList; state packs its arguments and the join point, in the caller's order.
 */
public class UpdateStudentRankListClosure extends AroundClosure {
    public UpdateStudentRankListClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The join point sits at index 2, after the single callback argument.
        SingleQuizModuleView.updateStudentRankListBody((SingleQuizModuleView) state[0], (AsyncDataCallback) state[1], (JoinPoint) state[2]);
        return null;
    }
}
