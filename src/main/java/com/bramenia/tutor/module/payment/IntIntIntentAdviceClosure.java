/*
 * Stores a fragment call's two ints and an Intent with the join point so around advice can later
 * execute the original body.
 */
package com.bramenia.tutor.module.payment;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntIntIntentAdviceClosure extends AroundClosure {
    
    public IntIntIntentAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions unboxes both int slots, so a null slot becomes 0.
        BaseOpenOrderFragment.intIntIntentAroundBody((BaseOpenOrderFragment) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (Intent) state[3], (JoinPoint) state[4]);
        return null;
    }
}
