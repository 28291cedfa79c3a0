/*
 * Returns BaseSearchFragment.applyGetFrogLogger's result unchanged, using the fragment and join
 * point held in state slots 0 and 1.
 */
package com.bramenia.tutor.module.lesson.base.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ObjectCallClosure extends AroundClosure {
    public ObjectCallClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return BaseSearchFragment.applyGetFrogLogger((BaseSearchFragment) state[0], (JoinPoint) state[1]);
    }
}
