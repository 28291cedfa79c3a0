/*
 * Lets around advice run EnglishQuizPresenter.getPageId from the presenter and join point in
 * state. The int result is boxed through Conversions.intObject.
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetPageIdClosure extends AroundClosure {
    public GetPageIdClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(EnglishQuizPresenter.getPageId((EnglishQuizPresenter) state[0], (JoinPoint) state[1]));
    }
}
