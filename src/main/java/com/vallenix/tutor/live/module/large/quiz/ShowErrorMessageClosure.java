/*
 * Lets around advice proceed into SingleQuizModuleView.showErrorMessageBody, passing the message
 * string that was captured with the view when the closure was built.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for SingleQuizModuleView.showErrorMessage; state packs its arguments and the join point, in the caller's order.
 */
public class ShowErrorMessageClosure extends AroundClosure {
    public ShowErrorMessageClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // A null in slot 1 passes the String cast, so a null message reaches the body unchanged.
        SingleQuizModuleView.showErrorMessageBody((SingleQuizModuleView) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
