/*
 * Closure that, when run, shows the fragment's empty-list state for the aspect wrapping
 * showEmptyError.
 */
package com.bramenia.tutor.module.mycourse.hidden;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowEmptyErrorClosure extends AroundClosure {
    public ShowEmptyErrorClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] _state) {
        Object _self = this.state[0];
        // The advice returns nothing, so run always returns null to the aspect.
        HiddenProductListFragment.showEmptyErrorAdvice((HiddenProductListFragment) _self, (JoinPoint) this.state[1]);
        return null;
    }
}
