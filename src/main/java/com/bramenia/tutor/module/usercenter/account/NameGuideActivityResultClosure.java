/*
 * Lets an AspectJ around advice proceed into NameGuideFragment.onActivityResultBody by unpacking
 * the fragment, two ints, the Intent and the join point from the state array.
 */
package com.bramenia.tutor.module.usercenter.account;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NameGuideActivityResultClosure extends AroundClosure {
    public NameGuideActivityResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) throws Throwable {
        Object[] state = this.state;
        // Slots 1 and 2 arrive as boxed values, so Conversions.intValue unboxes each before the
        // call.
        NameGuideFragment.onActivityResultBody((NameGuideFragment) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (Intent) state[3], (JoinPoint) state[4]);
        return null;
    }
}
