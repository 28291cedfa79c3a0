/*
 * Lets around advice proceed into SettingFragment.updateAdvice, using the fragment and JoinPoint
 * captured in the inherited state array when the closure was built.
 */
package com.bramenia.tutor.module.usercenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserCenterAdviceClosureE extends AroundClosure {

    public UserCenterAdviceClosureE(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The args given to run are ignored; only the captured state is read.
        Object[] state = this.state;
        SettingFragment.updateAdvice((SettingFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
