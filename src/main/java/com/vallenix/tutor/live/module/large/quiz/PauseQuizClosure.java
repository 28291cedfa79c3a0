/*
 * Lets AspectJ advice resume into SingleQuizModuleView.pauseQuizBody for the view held in
 * state[0].
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PauseQuizClosure extends AroundClosure {
    public PauseQuizClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        SingleQuizModuleView.pauseQuizBody((SingleQuizModuleView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
