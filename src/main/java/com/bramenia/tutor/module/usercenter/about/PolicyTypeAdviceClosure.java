/*
 * Lets around advice proceed into AboutFragment.setPolicyRedDotVisibleImpl, passing the fragment,
 * PolicyType, a flag and JoinPoint captured at construction.
 */
package com.bramenia.tutor.module.usercenter.about;

import com.bramenia.tutor.model.PolicyType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PolicyTypeAdviceClosure extends AroundClosure {

    public PolicyTypeAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The flag is stored boxed at index 2 and is turned back into a boolean by
        // Conversions.booleanValue.
        Object[] state = this.state;
        AboutFragment.setPolicyRedDotVisibleImpl((AboutFragment) state[0], (PolicyType) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
