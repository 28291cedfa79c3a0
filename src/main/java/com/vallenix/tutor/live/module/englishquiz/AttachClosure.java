/*
 * Holds the presenter, view and join point that AspectJ around advice captured, and on run passes
 * them to the static EnglishQuizPresenter.attach, returning null.
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AttachClosure extends AroundClosure {
    public AttachClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EnglishQuizPresenter.attach((EnglishQuizPresenter) state[0], (EnglishQuizContract.EnglishQuizView) state[1], (JoinPoint) state[2]);
        return null;
    }
}
