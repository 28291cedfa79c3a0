/*
 * Lets around advice proceed into AboutFragment.buildPoliciesDescSpannableImpl with the fragment,
 * TextView, int, String, PolicyType and JoinPoint captured in state.
 */
package com.bramenia.tutor.module.usercenter.about;

import android.widget.TextView;

import com.bramenia.tutor.model.PolicyType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PolicyTextAdviceClosure extends AroundClosure {

    public PolicyTextAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Order is fragment, TextView, boxed int, String, PolicyType, JoinPoint;
        // Conversions.intValue unboxes index 2, and a different order fails the casts or unboxing.
        Object[] state = this.state;
        AboutFragment.buildPoliciesDescSpannableImpl((AboutFragment) state[0], (TextView) state[1], Conversions.intValue(state[2]), (String) state[3], (PolicyType) state[4], (JoinPoint) state[5]);
        return null;
    }
}
