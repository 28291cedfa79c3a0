/*
 * Captures a String-taking fragment call for around advice and returns the body's result from run.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StringAdviceClosure extends AroundClosure {
    
    public StringAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // A null in slot 1 casts without error.
        return BaseOpenOrderFragment.stringAroundBody((BaseOpenOrderFragment) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
