/*
 * Lets around advice on the body layout id proceed: run unpacks the captured state and calls the
 * static doGetBodyLayoutId, which holds the real body.
 */
package com.bramenia.tutor.module.lessonhome.keynote;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * State holds the fragment and the join point; run returns the body layout id, boxed.
 */
public class BodyLayoutIdClosure extends AroundClosure {
    public BodyLayoutIdClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The int is boxed because run has to return an Object.
        return Conversions.intObject(KeynotePagesFragment.doGetBodyLayoutId((KeynotePagesFragment) state[0], (JoinPoint) state[1]));
    }
}
