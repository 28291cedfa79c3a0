/*
 * Lets AspectJ advice resume into SingleQuizModuleView.showTipRetryBody with the
 * TipRetryView.TipRetryBundle captured in state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.ui.TipRetryView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowTipRetryClosure extends AroundClosure {
    public ShowTipRetryClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The bundle in state[1] is cast, not copied, so the body gets the same object the advice
        // captured.
        SingleQuizModuleView.showTipRetryBody((SingleQuizModuleView) state[0], (TipRetryView.TipRetryBundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
