/*
 * Lets around advice on a click proceed into SmsNotifyClickListener.handleClick_aroundBody0 with
 * the listener, View and JoinPoint captured at construction.
 */
package com.bramenia.tutor.module.usercenter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserCenterClickClosureQ extends AroundClosure {

    public UserCenterClickClosureQ(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Run's args parameter is unused; the captured state supplies everything.
        Object[] state = this.state;
        SmsNotifyClickListener.handleClick_aroundBody0((SmsNotifyClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
