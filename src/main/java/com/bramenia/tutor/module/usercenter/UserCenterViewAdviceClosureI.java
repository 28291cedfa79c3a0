/*
 * Lets around advice proceed into SettingFragment.onViewCreatedAdvice, passing the fragment,
 * created View, saved-state Bundle and JoinPoint held in state.
 */
package com.bramenia.tutor.module.usercenter;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserCenterViewAdviceClosureI extends AroundClosure {

    public UserCenterViewAdviceClosureI(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Order is fragment, View, Bundle, JoinPoint; run's args are ignored.
        Object[] state = this.state;
        SettingFragment.onViewCreatedAdvice((SettingFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
