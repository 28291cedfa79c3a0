/*
 * Lets around advice on a click proceed into AboutClickListener.handleClick_aroundBody0 with the
 * listener, clicked View and JoinPoint captured at construction.
 */
package com.bramenia.tutor.module.usercenter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserCenterClickClosureV extends AroundClosure {

    public UserCenterClickClosureV(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State order is listener, View, JoinPoint; other orders fail the casts.
        Object[] state = this.state;
        AboutClickListener.handleClick_aroundBody0((AboutClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
