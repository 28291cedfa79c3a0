/*
 * Around closure for the live aspect: the array given to the constructor becomes its state. run
 * ignores its own args, casts state[0] and state[1] to the view and join point, calls
 * SingleQuizModuleView.clearCurrentQuizBody, and returns null.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClearClosure extends AroundClosure {

    public ClearClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        SingleQuizModuleView singleQuizModuleView = (SingleQuizModuleView) state[0];
        SingleQuizModuleView.clearCurrentQuizBody(singleQuizModuleView, (JoinPoint) state[1]);
        return null;
    }
}
