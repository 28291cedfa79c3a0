/*
 * Lets around advice on a click proceed into FailOverModeClickListener.failOverModeAdvice with the
 * listener, clicked View and JoinPoint captured at construction.
 */
package com.bramenia.tutor.module.usercenter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserCenterClickClosureN extends AroundClosure {

    public UserCenterClickClosureN(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The three state slots are read by fixed index; run's args are ignored.
        Object[] state = this.state;
        SettingFragment.FailOverModeClickListener.failOverModeAdvice((SettingFragment.FailOverModeClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
