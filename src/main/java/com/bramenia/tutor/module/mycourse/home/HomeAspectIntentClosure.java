/*
 * AspectJ around closure that calls HomeAspect.handleIntentAroundBody with stored state slot 0 as
 * the aspect, slot 1 as the Intent and slot 2 as the join point. The run argument goes unused and
 * null is returned.
 */
package com.bramenia.tutor.module.mycourse.home;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeAspectIntentClosure extends AroundClosure {
    public HomeAspectIntentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        HomeAspect.handleIntentAroundBody((HomeAspect) closureState[0], (Intent) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
