/*
 * Holds the fragment in slot 0 and the JoinPoint in slot 1. The run method passes both to
 * MaterialListFragment.getAdapterAdvice and returns whatever it gives back.
 */
package com.bramenia.tutor.module.material;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetAdapterClosure extends AroundClosure {
    public GetAdapterClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        return MaterialListFragment.getAdapterAdvice((MaterialListFragment) obj[0], (JoinPoint) obj[1]);
    }
}
