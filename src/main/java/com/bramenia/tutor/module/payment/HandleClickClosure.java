/*
 * Resumes the fragment's click handling for around advice, forwarding the clicked View held in the
 * closure state.
 */
package com.bramenia.tutor.module.payment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that proceeds into QRPayFragment.handleClick.
public class HandleClickClosure extends AroundClosure {
    public HandleClickClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) throws Throwable {
        Object[] state = this.state;
        // The slot order is fragment, clicked view, join point.
        QRPayFragment.handleClick((QRPayFragment)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
