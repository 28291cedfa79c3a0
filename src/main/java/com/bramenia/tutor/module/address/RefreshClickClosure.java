/*
 * Deferred call to RefreshAddressClickListener.onClickBody for around advice; run returns null and
 * ignores its own args.
 */
package com.bramenia.tutor.module.address;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RefreshClickClosure extends AroundClosure {
    public RefreshClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state holds the listener, view and join point, in that order.
        Object[] state = this.state;
        RefreshAddressClickListener.onClickBody((RefreshAddressClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
