/*
 * AspectJ around-advice closure whose run ignores its argument and returns
 * MyProductListPresenter.getJobImpl, called with the presenter in state slot 0 and the join point
 * in slot 1.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CardClosure extends AroundClosure {public CardClosure(Object[] args) { super(args); }
    
    @Override
    public java.lang.Object run(Object[] args) {
        Object[] state = this.state;
        return MyProductListPresenter.getJobImpl((MyProductListPresenter) state[0],(JoinPoint)state[1]);
    }
}
