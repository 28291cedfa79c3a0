package com.bramenia.tutor.module.mycourse.home;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for onReceive; state order is fragment, context, intent, join point, and the
 * casts rely on that order.
 */
public class MyProductSearchReceiveClosure extends AroundClosure {
    public MyProductSearchReceiveClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        MyProductSearchFragment.applyBroadcastReceive((MyProductSearchFragment) closureState[0], (Context) closureState[1], (Intent) closureState[2], (JoinPoint) closureState[3]);
        return null;
    }
}
