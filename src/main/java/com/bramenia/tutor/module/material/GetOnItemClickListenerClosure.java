/*
 * Stores the fragment and JoinPoint so that run can call
 * MaterialListFragment.getOnItemClickListenerAdvice. The run method returns the listener object
 * that call produces, unchanged.
 */
package com.bramenia.tutor.module.material;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetOnItemClickListenerClosure extends AroundClosure {
    public GetOnItemClickListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        return MaterialListFragment.getOnItemClickListenerAdvice((MaterialListFragment) obj[0], (JoinPoint) obj[1]);
    }
}
