/*
 * Lets around advice run EnglishQuizPresenter.isSmallRoom from the presenter and join point in
 * state. The boolean result is boxed with Conversions.booleanObject so run can return it.
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IsSmallRoomClosure extends AroundClosure {
    public IsSmallRoomClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(EnglishQuizPresenter.isSmallRoom((EnglishQuizPresenter) state[0], (JoinPoint) state[1]));
    }
}
