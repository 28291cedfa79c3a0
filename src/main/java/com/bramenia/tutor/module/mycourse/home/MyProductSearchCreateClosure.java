package com.bramenia.tutor.module.mycourse.home;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for onCreate; state is the fragment, the saved Bundle, which may be null, and the
 * join point.
 */
public class MyProductSearchCreateClosure extends AroundClosure {
    public MyProductSearchCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        MyProductSearchFragment.applyOnCreate((MyProductSearchFragment) closureState[0], (Bundle) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
