/*
 * Defers an intercepted fragment call taking a List until around advice proceeds, reading
 * everything from the captured state array.
 */
package com.bramenia.tutor.module.payment;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ListAdviceClosure extends AroundClosure {
    
    public ListAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The raw List cast does not check element types.
        BaseOpenOrderFragment.listAroundBody((BaseOpenOrderFragment) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
