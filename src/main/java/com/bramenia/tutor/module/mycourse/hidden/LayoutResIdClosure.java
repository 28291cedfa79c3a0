/*
 * Closure that, when run, yields the fragment's layout resource id for the aspect wrapping
 * getLayoutResId.
 */
package com.bramenia.tutor.module.mycourse.hidden;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LayoutResIdClosure extends AroundClosure {
    public LayoutResIdClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] _state) {
        Object _self = this.state[0];
        // The int id is boxed to fit run's Object return type and is unboxed again by
        // getLayoutResId.
        return org.aspectj.runtime.internal.Conversions.intObject(HiddenProductListFragment.getLayoutResIdAdvice((HiddenProductListFragment) _self, (JoinPoint) this.state[1]));
    }
}
