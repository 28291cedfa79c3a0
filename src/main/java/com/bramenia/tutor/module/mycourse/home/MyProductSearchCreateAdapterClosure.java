package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for createAdapter; state holds the fragment then the join point.
 */
public class MyProductSearchCreateAdapterClosure extends AroundClosure {
    public MyProductSearchCreateAdapterClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        // The result is returned as is, so the advice receives the adapter.
        return MyProductSearchFragment.createAdapterAroundBody((MyProductSearchFragment) closureState[0], (JoinPoint) closureState[1]);
    }
}
