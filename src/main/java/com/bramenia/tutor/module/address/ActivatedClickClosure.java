/*
 * Deferred call to ActivatedClickListener.onClickBody, so around advice can run the click body
 * when it chooses; run returns null.
 */
package com.bramenia.tutor.module.address;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActivatedClickClosure extends AroundClosure {
    public ActivatedClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args given to run are ignored; the listener, view and join point come from the array
        // captured at construction, in that order.
        Object[] state = this.state;
        ActivatedClickListener.onClickBody((ActivatedClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
