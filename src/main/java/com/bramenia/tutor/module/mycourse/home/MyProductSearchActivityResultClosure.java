package com.bramenia.tutor.module.mycourse.home;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Holds the state for an around advice on onActivityResult; slot 0 is the fragment, slots 1 and 2
 * the boxed int codes, 3 the intent, 4 the join point.
 */
public class MyProductSearchActivityResultClosure extends AroundClosure {
    public MyProductSearchActivityResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        // Ints arrive boxed in the state array, so they are unboxed through Conversions before the
        // call.
        MyProductSearchFragment.applyActivityResult((MyProductSearchFragment) closureState[0], Conversions.intValue(closureState[1]), Conversions.intValue(closureState[2]), (Intent) closureState[3], (JoinPoint) closureState[4]);
        return null;
    }
}
