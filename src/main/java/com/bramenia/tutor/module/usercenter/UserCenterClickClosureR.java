/*
 * Lets around advice on a click proceed into ClassNotifyClickListener.handleClick_aroundBody0,
 * passing the listener, View and JoinPoint held in state.
 */
package com.bramenia.tutor.module.usercenter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserCenterClickClosureR extends AroundClosure {

    public UserCenterClickClosureR(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Index 0 is the listener, 1 the View, 2 the JoinPoint.
        Object[] state = this.state;
        ClassNotifyClickListener.handleClick_aroundBody0((ClassNotifyClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
