/*
 * Holds the around advice's state in the array passed to AroundClosure. When proceed calls run,
 * run casts the three slots and invokes UserDataVarysLogger.logAroundBody. It ignores its args and
 * always returns null.
 */
package com.vallenix.tutor.live.module.cornerstone;

import com.vallenix.tutor.engine.agent.userdata.IUserData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that runs UserDataVarysLogger's logged body once the around advice proceeds; slots are
 * logger, user data, join point.
 */
public class UserDataClosure extends AroundClosure {
    public UserDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UserDataVarysLogger.logAroundBody((UserDataVarysLogger) state[0], (IUserData) state[1], (JoinPoint) state[2]);
        return null;
    }
}
