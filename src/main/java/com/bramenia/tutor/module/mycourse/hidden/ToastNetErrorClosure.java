/*
 * Closure that, when run, performs the fragment's offline toast check for the aspect wrapping
 * toastIfNetworkNotAvailable.
 */
package com.bramenia.tutor.module.mycourse.hidden;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ToastNetErrorClosure extends AroundClosure {
    public ToastNetErrorClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] _state) {
        Object _self = this.state[0];
        // Its wrapper declares throws Throwable instead of catching, which is why
        // showLoadMoreErrorAdvice declares it too.
        HiddenProductListFragment.toastIfNetworkNotAvailableAdvice((HiddenProductListFragment) _self, (JoinPoint) this.state[1]);
        return null;
    }
}
