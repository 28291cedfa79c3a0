/*
 * Carries onActivityResult into AspectJ around advice: the fragment packs its call into state, the
 * advice's proceed reaches run, and run calls the static doActivityResult, which holds the real
 * body.
 */
package com.bramenia.tutor.module.lessonhome.keynote;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * State holds the fragment, the boxed request and result codes, the data and the join point, in
 * the order onActivityResult packs them. A void method, so run returns null.
 */
public class ActivityResultClosure extends AroundClosure {
    public ActivityResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts follow the packing order, so a mismatch throws ClassCastException here.
        KeynotePagesFragment.doActivityResult((KeynotePagesFragment) state[0], Conversions.intValue(state[1]),
                Conversions.intValue(state[2]), (Intent) state[3], (JoinPoint) state[4]);
        return null;
    }
}
