/*
 * Lets around advice on a click proceed into AddressClickListener.addressAdvice with the captured
 * listener, clicked View and JoinPoint.
 */
package com.bramenia.tutor.module.usercenter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserCenterClickClosureP extends AroundClosure {

    public UserCenterClickClosureP(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State order is listener, View, JoinPoint; mismatches throw ClassCastException.
        Object[] state = this.state;
        SettingFragment.AddressClickListener.addressAdvice((SettingFragment.AddressClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
