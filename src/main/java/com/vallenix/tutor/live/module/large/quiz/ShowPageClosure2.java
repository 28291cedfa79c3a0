/*
 * Lets around advice proceed into showPage of SingleQuizPresenter, which takes one int.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShowPageClosure2 extends AroundClosure {
    public ShowPageClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 1 is unboxed with Conversions.intValue, so a null there reaches showPage as 0; slot
        // 2 is the JoinPoint.
        SingleQuizPresenter.showPage_aroundBody4((SingleQuizPresenter) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
