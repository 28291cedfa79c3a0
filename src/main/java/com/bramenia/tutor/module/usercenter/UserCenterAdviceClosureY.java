/*
 * Lets around advice proceed into UserCenterFragment.launchOfflineCacheAdvice, reading the
 * fragment and JoinPoint from the state array given to the constructor.
 */
package com.bramenia.tutor.module.usercenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserCenterAdviceClosureY extends AroundClosure {

    public UserCenterAdviceClosureY(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Run's own args array is never read.
        Object[] state = this.state;
        UserCenterFragment.launchOfflineCacheAdvice((UserCenterFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
