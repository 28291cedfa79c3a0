/*
 * Around closure that ignores its run args and casts the captured state to a SingleQuizModuleView
 * and a join point. It calls SingleQuizModuleView.resetBody with them and returns null.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResetClosure2 extends AroundClosure {

    public ResetClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SingleQuizModuleView singleQuizModuleView = (SingleQuizModuleView) state[0];
        SingleQuizModuleView.resetBody(singleQuizModuleView, (JoinPoint) state[1]);
        return null;
    }
}
