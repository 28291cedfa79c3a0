/*
 * Lets around advice on a click proceed into NetworkTestClickListener.handleClick_aroundBody0 with
 * the listener, View and JoinPoint stored at construction.
 */
package com.bramenia.tutor.module.usercenter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserCenterClickClosureT extends AroundClosure {

    public UserCenterClickClosureT(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Null goes back to the advice as the call's result.
        Object[] state = this.state;
        NetworkTestClickListener.handleClick_aroundBody0((NetworkTestClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
