/*
 * Lets around advice proceed into SettingFragment.setupClickListenersAdvice using the fragment and
 * JoinPoint captured at construction.
 */
package com.bramenia.tutor.module.usercenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserCenterAdviceClosureL extends AroundClosure {

    public UserCenterAdviceClosureL(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Null goes back to the advice as the call's result.
        SettingFragment.setupClickListenersAdvice((SettingFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
