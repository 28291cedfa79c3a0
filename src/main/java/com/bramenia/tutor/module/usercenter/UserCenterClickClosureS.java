/*
 * Lets around advice on a click proceed into ClearCacheClickListener.handleClick_aroundBody0 using
 * the captured listener, clicked View and JoinPoint.
 */
package com.bramenia.tutor.module.usercenter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserCenterClickClosureS extends AroundClosure {

    public UserCenterClickClosureS(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The state slots are read by fixed index, so the constructor's array must keep that
        // order.
        Object[] state = this.state;
        ClearCacheClickListener.handleClick_aroundBody0((ClearCacheClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
