/*
 * Defers MaterialListFragment.whenNetworkAvailableForVideoAdvice with the fragment, a Function0
 * and the JoinPoint.
 */
package com.bramenia.tutor.module.material;

import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WhenNetworkAvailableForVideoClosure extends AroundClosure {
    public WhenNetworkAvailableForVideoClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        // The Function0 is handed to the advice uncalled. Whether and when it runs is up to that
        // method, and run itself returns null.
        MaterialListFragment.whenNetworkAvailableForVideoAdvice((MaterialListFragment) obj[0], (Function0) obj[1], (JoinPoint) obj[2]);
        return null;
    }
}
