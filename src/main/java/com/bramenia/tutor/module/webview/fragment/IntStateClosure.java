/*
 * Runs BaseBrowserFragment.getBodyLayoutIdAdvice for around advice, with the fragment in state[0]
 * and the JoinPoint in state[1]; the int result is boxed to fit the Object return type.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntStateClosure extends AroundClosure {
    public IntStateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(BaseBrowserFragment.getBodyLayoutIdAdvice(((BaseBrowserFragment) state[0]), (JoinPoint) state[1]));
    }
}
