/*
 * Lets around advice on a click proceed into LogoutClickListener.logoutAdvice, using the listener,
 * View and JoinPoint stored in the inherited state array.
 */
package com.bramenia.tutor.module.usercenter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserCenterClickClosureO extends AroundClosure {

    public UserCenterClickClosureO(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Null is returned to the advice as the call's result.
        SettingFragment.LogoutClickListener.logoutAdvice((SettingFragment.LogoutClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
