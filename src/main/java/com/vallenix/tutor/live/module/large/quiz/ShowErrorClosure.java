/*
 * Calls MultiQuizModuleView.doShowError as an around-advice closure, with the view and a String
 * message from its state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowErrorClosure extends AroundClosure {
    public ShowErrorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State order is [view, message, joinPoint].
        MultiQuizModuleView.doShowError((MultiQuizModuleView) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
