/*
 * Lets around advice proceed into SingleQuizModuleView.updateQuizRetryTipBundleBody, passing the
 * TipRetryView.TipRetryBundle that was saved with the view and join point when the closure was
 * built.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.ui.TipRetryView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for SingleQuizModuleView.updateQuizRetryTipBundle; state packs its arguments and the join point, in the caller's order.
 */
public class UpdateQuizRetryTipBundleClosure extends AroundClosure {
    public UpdateQuizRetryTipBundleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // A null bundle in slot 1 survives the cast and reaches the body as null.
        SingleQuizModuleView.updateQuizRetryTipBundleBody((SingleQuizModuleView) state[0], (TipRetryView.TipRetryBundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
