/*
 * Lets an AspectJ around advice proceed into AddressClickListener.onClickBody with the listener,
 * the clicked View and the join point held in the state array.
 */
package com.bramenia.tutor.module.usercenter.account;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddressClickClosure extends AroundClosure {
    public AddressClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) {
        Object[] state = this.state;
        AccountInfoFragment.AddressClickListener.onClickBody((AccountInfoFragment.AddressClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        // The click body returns nothing, so run hands null back to the advice.
        return null;
    }
}
