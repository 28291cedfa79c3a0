/*
 * Holds the arguments of CustomerServiceFragment.onActivityResult for around advice. run reads
 * state as: fragment, two boxed ints unboxed by Conversions.intValue, an Intent, and the join
 * point. It returns null, as for a void call.
 */
package com.bramenia.tutor.module.customerservice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ActivityResultClosure extends AroundClosure {
    public ActivityResultClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) throws java.lang.Throwable {
        Object[] state = ((Object[]) this.state);
        CustomerServiceFragment.onActivityResult((CustomerServiceFragment) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (android.content.Intent) state[3], (JoinPoint) state[4]);
        return null;
    }
}
