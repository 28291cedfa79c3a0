/*
 * Wraps a deferred call to MaterialListFragment.getListLoadingConfigAdvice. Slot 0 is the fragment
 * and slot 1 the JoinPoint, and run returns the advice's value.
 */
package com.bramenia.tutor.module.material;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetListLoadingConfigClosure extends AroundClosure {
    public GetListLoadingConfigClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        return MaterialListFragment.getListLoadingConfigAdvice((MaterialListFragment) obj[0], (JoinPoint) obj[1]);
    }
}
