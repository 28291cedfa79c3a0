package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for createLoader; state holds the fragment then the join point, and the loader is
 * returned.
 */
public class MyProductSearchCreateLoaderClosure extends AroundClosure {
    public MyProductSearchCreateLoaderClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        return MyProductSearchFragment.createLoaderAroundBody((MyProductSearchFragment) closureState[0], (JoinPoint) closureState[1]);
    }
}
