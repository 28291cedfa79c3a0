/*
 * AspectJ around-advice closure that calls
 * MyProductListPresenter.shouldShowTutorialReplayEntryImpl with the presenter in state slot 0 and
 * the join point in slot 1.
 */
package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CardFlagClosure extends AroundClosure {public CardFlagClosure(Object[] args) { super(args); }
    
    @Override
    public java.lang.Object run(Object[] args) {
        Object[] state = this.state;
        // The primitive boolean result is boxed with Conversions.booleanObject, because run must
        // return an Object.
        return Conversions.booleanObject(MyProductListPresenter.shouldShowTutorialReplayEntryImpl((MyProductListPresenter) state[0],(JoinPoint)state[1]));
    }
}
