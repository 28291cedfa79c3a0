/*
 * Wraps CustomerServiceFragment.onViewClick for around advice; run reads state as fragment, the
 * clicked View, and the join point, and returns null.
 */
package com.bramenia.tutor.module.customerservice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickClosure extends AroundClosure {
    public ViewClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) throws java.lang.Throwable {
        Object[] state = ((Object[]) this.state);
        CustomerServiceFragment.onViewClick((CustomerServiceFragment) state[0], (android.view.View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
