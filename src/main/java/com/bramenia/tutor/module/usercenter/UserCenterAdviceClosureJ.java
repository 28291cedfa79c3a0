/*
 * Lets around advice proceed into SettingFragment.getBroadcastFiltersAdvice and hands its result
 * back unchanged, so the advice sees the method's own return value.
 */
package com.bramenia.tutor.module.usercenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserCenterAdviceClosureJ extends AroundClosure {

    public UserCenterAdviceClosureJ(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Index 0 holds the fragment, index 1 the JoinPoint.
        Object[] state = this.state;
        return SettingFragment.getBroadcastFiltersAdvice((SettingFragment) state[0], (JoinPoint) state[1]);
    }
}
