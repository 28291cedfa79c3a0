/*
 * Defers MaterialListFragment.getPresenterAdvice. The run method reads the fragment and JoinPoint
 * from state, ignores its args, and returns the advice's result.
 */
package com.bramenia.tutor.module.material;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetPresenterClosure extends AroundClosure {
    public GetPresenterClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        return MaterialListFragment.getPresenterAdvice((MaterialListFragment) obj[0], (JoinPoint) obj[1]);
    }
}
