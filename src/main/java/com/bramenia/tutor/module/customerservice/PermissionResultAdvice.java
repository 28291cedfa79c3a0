/*
 * Around-closure that unboxes state slot 1 to an int with Conversions.intValue, then passes the
 * fragment, that int, the String[] and int[] arrays and the join point to
 * CustomerServiceFragment.handlePermissionResult, returning null.
 */
package com.bramenia.tutor.module.customerservice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PermissionResultAdvice extends AroundClosure {
    public PermissionResultAdvice(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        { CustomerServiceFragment.handlePermissionResult((CustomerServiceFragment) state[0], Conversions.intValue(state[1]), (String[]) state[2], (int[]) state[3], (JoinPoint) state[4]); }
        return null;
    }
}
