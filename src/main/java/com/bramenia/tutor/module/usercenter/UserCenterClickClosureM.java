/*
 * Lets around advice on a click proceed into
 * AccountAndSecurityClickListener.accountAndSecurityAdvice, passing the captured listener, clicked
 * View and JoinPoint.
 */
package com.bramenia.tutor.module.usercenter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserCenterClickClosureM extends AroundClosure {

    public UserCenterClickClosureM(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Expected state order is listener, View, JoinPoint; other orders fail the casts.
        Object[] state = this.state;
        SettingFragment.AccountAndSecurityClickListener.accountAndSecurityAdvice((SettingFragment.AccountAndSecurityClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
