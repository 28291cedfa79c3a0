/*
 * Closure that, when run, builds the list adapter for the aspect wrapping createAdapter.
 */
package com.bramenia.tutor.module.mycourse.hidden;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateAdapterClosure extends AroundClosure {
    public CreateAdapterClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] _state) {
        Object _self = this.state[0];
        // Reads the fragment and join point from the two slots createAdapter packed. The _state
        // argument is not used.
        return HiddenProductListFragment.createAdapterAdvice((HiddenProductListFragment) _self, (JoinPoint) this.state[1]);
    }
}
