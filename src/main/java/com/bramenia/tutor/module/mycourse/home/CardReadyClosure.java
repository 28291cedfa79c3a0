/*
 * AspectJ around-advice closure that calls MyProductListPresenter.isMentorQAEnabledImpl with the
 * presenter in state slot 0 and the join point in slot 1.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CardReadyClosure extends AroundClosure {public CardReadyClosure(Object[] args) { super(args); }
    
    @Override
    public java.lang.Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.booleanObject boxes the primitive result, so the advice receives a Boolean
        // rather than a boolean.
        return Conversions.booleanObject(MyProductListPresenter.isMentorQAEnabledImpl((MyProductListPresenter) state[0],(JoinPoint)state[1]));
    }
}
