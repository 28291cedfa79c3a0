/*
 * AspectJ around closure that calls HomeAspect.openRenewEntryAroundBody with stored state slot 0
 * as the aspect, slot 1 cast to RenewEntry and slot 2 as the join point. The run argument goes
 * unused and null is returned.
 */
package com.bramenia.tutor.module.mycourse.home;

import com.bramenia.tutor.module.mycourse.RenewEntry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeAspectOpenRenewEntryClosure extends AroundClosure {
    public HomeAspectOpenRenewEntryClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        HomeAspect.openRenewEntryAroundBody((HomeAspect) closureState[0], (RenewEntry) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
