/*
 * Lets around advice proceed into AboutFragment.newTouchableSpan and returns the span it builds,
 * using the fragment, text, int, PolicyType and JoinPoint captured at construction.
 */
package com.bramenia.tutor.module.usercenter.about;

import com.bramenia.tutor.model.PolicyType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PolicyStringAdviceClosure extends AroundClosure {

    public PolicyStringAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The int arrives boxed at index 2 and is unboxed by Conversions.intValue before the call.
        Object[] state = this.state;
        return AboutFragment.newTouchableSpan((AboutFragment) state[0], (String) state[1], Conversions.intValue(state[2]), (PolicyType) state[3], (JoinPoint) state[4]);
    }
}
