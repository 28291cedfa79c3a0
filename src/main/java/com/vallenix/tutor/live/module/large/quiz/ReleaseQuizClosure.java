/*
 * Lets AspectJ advice resume into SingleQuizPresenter$10.releaseQuizBody with the instance and
 * join point captured in state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReleaseQuizClosure extends AroundClosure {
    public ReleaseQuizClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Nothing is returned, so advice calling proceed receives null.
        SingleQuizPresenter$10.releaseQuizBody((SingleQuizPresenter$10) state[0], (JoinPoint) state[1]);
        return null;
    }
}
