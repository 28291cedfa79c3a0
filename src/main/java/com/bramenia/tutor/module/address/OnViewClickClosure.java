/*
 * Deferred call to EditAddressFragment._WeaveHookHandleFieldClick for around advice; state holds
 * the fragment, the clicked view and the join point, in that order, and run returns null.
 */
package com.bramenia.tutor.module.address;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnViewClickClosure extends AroundClosure {
    public OnViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EditAddressFragment._WeaveHookHandleFieldClick((EditAddressFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
