package com.bramenia.tutor.module.mycourse.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for onDestroy; state holds the fragment then the join point, and nothing is
 * returned.
 */
public class MyProductSearchDestroyClosure extends AroundClosure {
    public MyProductSearchDestroyClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        MyProductSearchFragment.onDestroyAroundBody((MyProductSearchFragment) closureState[0], (JoinPoint) closureState[1]);
        return null;
    }
}
