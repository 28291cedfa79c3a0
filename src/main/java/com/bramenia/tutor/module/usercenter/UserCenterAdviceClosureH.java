/*
 * Lets around advice proceed into SettingFragment.updateClassDoNotDisturbViewAdvice using the
 * fragment and JoinPoint stored at construction.
 */
package com.bramenia.tutor.module.usercenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserCenterAdviceClosureH extends AroundClosure {

    public UserCenterAdviceClosureH(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter of run plays no part; state alone drives the call.
        Object[] state = this.state;
        SettingFragment.updateClassDoNotDisturbViewAdvice((SettingFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
