/*
 * Proceeds into MultiQuizPresenter.showPage_aroundBody4 for around advice with the stored
 * presenter, page number and join point.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShowPageClosure extends AroundClosure {
    public ShowPageClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The page index is kept boxed in state[1] and is unboxed to an int here.
        MultiQuizPresenter.showPage_aroundBody4((MultiQuizPresenter) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
