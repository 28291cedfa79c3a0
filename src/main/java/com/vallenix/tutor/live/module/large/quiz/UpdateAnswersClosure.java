/*
 * Lets AspectJ advice resume into SingleQuizModuleView.updateAnswersBody with a captured long, an
 * int array and a StartQuizCallback.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.common.mvp.callback.StartQuizCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UpdateAnswersClosure extends AroundClosure {
    public UpdateAnswersClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array needs five entries: the view, a boxed long unwrapped by Conversions, the
        // int array, the callback and the join point, in that order.
        SingleQuizModuleView.updateAnswersBody((SingleQuizModuleView) state[0], Conversions.longValue(state[1]), (int[]) state[2], (StartQuizCallback) state[3], (JoinPoint) state[4]);
        return null;
    }
}
