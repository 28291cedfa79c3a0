/*
 * Lets around advice run the static EnglishQuizPresenter.init with the presenter in state[0] and
 * the join point in state[1], returning null.
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitClosure extends AroundClosure {
    public InitClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EnglishQuizPresenter.init((EnglishQuizPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
