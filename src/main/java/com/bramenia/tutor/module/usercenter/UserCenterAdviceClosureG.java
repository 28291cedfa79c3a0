/*
 * Lets around advice proceed into SettingFragment.showClearCacheConfirmDialogAdvice, reading the
 * fragment and JoinPoint from the state array passed to the constructor.
 */
package com.bramenia.tutor.module.usercenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserCenterAdviceClosureG extends AroundClosure {

    public UserCenterAdviceClosureG(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A different element order makes these casts throw ClassCastException.
        Object[] state = this.state;
        SettingFragment.showClearCacheConfirmDialogAdvice((SettingFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
