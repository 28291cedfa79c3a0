/*
 * Lets around advice proceed into AboutFragment.updateVersionInfoImpl with the fragment, the
 * NewAppVersion value and JoinPoint held in state.
 */
package com.bramenia.tutor.module.usercenter.about;

import com.bramenia.android.common.versionchecker.NewAppVersion;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PolicyVersionAdviceClosure extends AroundClosure {

    public PolicyVersionAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Order is fragment, NewAppVersion, JoinPoint; run's own args are ignored.
        Object[] state = this.state;
        AboutFragment.updateVersionInfoImpl((AboutFragment) state[0], (NewAppVersion) state[1], (JoinPoint) state[2]);
        return null;
    }
}
