/*
 * Closure that, when run, performs the fragment's back-press handling for the aspect wrapping
 * interceptBackPress.
 */
package com.bramenia.tutor.module.mycourse.hidden;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InterceptBackPressedClosure extends AroundClosure {
    public InterceptBackPressedClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] _state) {
        Object _self = this.state[0];
        // The boolean result is boxed because run returns Object, and interceptBackPress unboxes
        // it again.
        return org.aspectj.runtime.internal.Conversions.booleanObject(HiddenProductListFragment.interceptOnBackPressedAdvice((HiddenProductListFragment) _self, (JoinPoint) this.state[1]));
    }
}
