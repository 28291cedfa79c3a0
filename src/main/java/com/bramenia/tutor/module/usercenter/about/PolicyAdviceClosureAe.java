/*
 * Lets around advice proceed into NpsFragment.submitAdvice using the fragment and JoinPoint
 * captured in the inherited state array.
 */
package com.bramenia.tutor.module.usercenter.about;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PolicyAdviceClosureAe extends AroundClosure {

    public PolicyAdviceClosureAe(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Index 0 must be the fragment, index 1 the JoinPoint.
        Object[] state = this.state;
        NpsFragment.submitAdvice((NpsFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
