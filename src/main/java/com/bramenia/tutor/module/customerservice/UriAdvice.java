/*
 * Around-closure that passes the fragment, Uri and join point from its state to
 * CustomerServiceFragment.handleUri, returns null, and lets any Throwable propagate.
 */
package com.bramenia.tutor.module.customerservice;

import android.net.Uri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UriAdvice extends AroundClosure {
    public UriAdvice(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        { CustomerServiceFragment.handleUri((CustomerServiceFragment) state[0], (Uri) state[1], (JoinPoint) state[2]); }
        return null;
    }
}
