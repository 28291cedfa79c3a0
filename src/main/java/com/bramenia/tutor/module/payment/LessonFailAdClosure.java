/*
 * Closure that calls PayLessonSuccessFragment.setupAdZoneBody with the values captured at
 * construction: slot 0 is the fragment, slot 1 the ad zone and slot 2 the join point.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.module.payment.base.model.PayForward;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LessonFailAdClosure extends AroundClosure {

    public LessonFailAdClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        PayLessonSuccessFragment.setupAdZoneBody(
                (PayLessonSuccessFragment) state[0],
                (PayForward.AdZone) state[1],
                (JoinPoint) state[2]);
        // The wrapped call produces no value here, so the aspect gets null.
        return null;
    }
}
