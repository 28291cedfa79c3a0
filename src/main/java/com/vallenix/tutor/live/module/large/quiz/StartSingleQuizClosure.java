/*
 * Lets around advice proceed into SingleQuizModuleView.startSingleQuizBody. Four values are taken
 * from the array stored at construction: the view, a long, an int array and a
 * PairCallbackPresenter.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.common.mvp.presenter.PairCallbackPresenter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-advice closure for SingleQuizModuleView.startSingleQuiz; state packs its arguments and the join point, in the caller's order.
 */
public class StartSingleQuizClosure extends AroundClosure {
    public StartSingleQuizClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Only the long needs Conversions to unbox it; the int array and the presenter are plain
        // casts, and the join point sits last at index 4.
        SingleQuizModuleView.startSingleQuizBody((SingleQuizModuleView) state[0], Conversions.longValue(state[1]), (int[]) state[2], (PairCallbackPresenter) state[3], (JoinPoint) state[4]);
        return null;
    }
}
