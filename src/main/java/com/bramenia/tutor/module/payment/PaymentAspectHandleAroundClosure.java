/*
 * Lets AspectJ around advice proceed into SpreadOrderFragment.writePresenter, which receives the
 * fragment, the LessonOpenOrderPresenter to store and the join point, all from state.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PaymentAspectHandleAroundClosure extends AroundClosure {
    public PaymentAspectHandleAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SpreadOrderFragment.writePresenter((SpreadOrderFragment) state[0], (LessonOpenOrderPresenter) state[1], (JoinPoint) state[2]);
        return null;
    }
}
