/*
 * AspectJ around-advice closure that replays MyProductListPresenter.fetchProductListImpl from the
 * state array captured at construction.
 */
package com.bramenia.tutor.module.mycourse.home;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CardSectionClosure extends AroundClosure {public CardSectionClosure(Object[] args) { super(args); }
    
    @Override
    public java.lang.Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 2 holds the int argument boxed, and Conversions.intValue unboxes it. The other
        // slots are the presenter, a String, a three-argument callback, a one-argument callback
        // and the join point, in that order.
        MyProductListPresenter.fetchProductListImpl((MyProductListPresenter) state[0],(String) state[1],Conversions.intValue(state[2]),(Function3) state[3],(Function1) state[4],(JoinPoint)state[5]);
        return null;
    }
}
