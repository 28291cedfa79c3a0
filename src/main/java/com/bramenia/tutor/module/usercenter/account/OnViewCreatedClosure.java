/*
 * Lets an AspectJ around advice proceed into AccountInfoFragment.onViewCreatedBody with the
 * fragment, the created View, the saved-state Bundle and the join point.
 */
package com.bramenia.tutor.module.usercenter.account;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnViewCreatedClosure extends AroundClosure {
    public OnViewCreatedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _ajc_state) throws Throwable {
        Object[] state = this.state;
        // A null Bundle in slot 2 survives the cast and reaches the body as null.
        AccountInfoFragment.onViewCreatedBody((AccountInfoFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
