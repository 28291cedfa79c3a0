/*
 * Lets around advice run EnglishQuizPresenter.getOptionViewType from the presenter and join point
 * in state, and returns the result as it is, with no boxing.
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetOptionViewTypeClosure extends AroundClosure {
    public GetOptionViewTypeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return EnglishQuizPresenter.getOptionViewType((EnglishQuizPresenter) state[0], (JoinPoint) state[1]);
    }
}
