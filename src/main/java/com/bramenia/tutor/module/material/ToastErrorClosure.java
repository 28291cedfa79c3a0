/*
 * Replays MaterialListFragment.toastErrorAdvice with the fragment, a String and the JoinPoint held
 * in slots 0 to 2. The run method ignores its args and returns null.
 */
package com.bramenia.tutor.module.material;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ToastErrorClosure extends AroundClosure {
    public ToastErrorClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        MaterialListFragment.toastErrorAdvice((MaterialListFragment) obj[0], (String) obj[1], (JoinPoint) obj[2]);
        return null;
    }
}
