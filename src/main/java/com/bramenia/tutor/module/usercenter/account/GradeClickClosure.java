/*
 * Lets an AspectJ around advice proceed into GradeClickListener.onClickBody with the listener, the
 * clicked View and the join point from the state array.
 */
package com.bramenia.tutor.module.usercenter.account;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GradeClickClosure extends AroundClosure {
    public GradeClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) {
        Object[] state = this.state;
        AccountInfoFragment.GradeClickListener.onClickBody((AccountInfoFragment.GradeClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        // The click body returns nothing, so null is handed back.
        return null;
    }
}
