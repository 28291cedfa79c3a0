/*
 * Lets around advice proceed into SettingFragment.updateFailOverModeTextAdvice with the fragment
 * at state index 0 and the JoinPoint at index 1.
 */
package com.bramenia.tutor.module.usercenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserCenterAdviceClosureF extends AroundClosure {

    public UserCenterAdviceClosureF(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Null is handed back to the advice as this call's result.
        SettingFragment.updateFailOverModeTextAdvice((SettingFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
