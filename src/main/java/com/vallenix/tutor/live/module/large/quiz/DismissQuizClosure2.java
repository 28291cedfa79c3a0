/*
 * Lets AspectJ advice resume into SingleQuizModuleView.dismissQuizBody for the view held in
 * state[0].
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DismissQuizClosure2 extends AroundClosure {
    public DismissQuizClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The join point in state[1] is handed on so the body keeps its weaving context.
        SingleQuizModuleView.dismissQuizBody((SingleQuizModuleView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
