/*
 * Lets around advice proceed into UserCenterFragment.launchCoinPageAdvice using the fragment and
 * JoinPoint captured at construction.
 */
package com.bramenia.tutor.module.usercenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserCenterAdviceClosureZ extends AroundClosure {

    public UserCenterAdviceClosureZ(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Index 0 must be the fragment and index 1 the JoinPoint.
        Object[] state = this.state;
        UserCenterFragment.launchCoinPageAdvice((UserCenterFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
