/*
 * Defers MaterialListFragment.onViewCreatedBeforeAttachAdvice with state ordered fragment, View,
 * Bundle and JoinPoint. The run method casts each slot back and returns null.
 */
package com.bramenia.tutor.module.material;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnViewCreatedBeforeAttachClosure extends AroundClosure {
    public OnViewCreatedBeforeAttachClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        // A null in the Bundle slot passes the cast and reaches the advice as null.
        MaterialListFragment.onViewCreatedBeforeAttachAdvice((MaterialListFragment) obj[0], (View) obj[1], (Bundle) obj[2], (JoinPoint) obj[3]);
        return null;
    }
}
