/*
 * Closure that, when run, performs the fragment's load-more failure handling for the aspect
 * wrapping showLoadMoreError.
 */
package com.bramenia.tutor.module.mycourse.hidden;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowLoadMoreErrorClosure extends AroundClosure {
    public ShowLoadMoreErrorClosure(Object[] state) {
        super(state);
    }

    /**
     * Declares Throwable because the advice's offline toast check is itself declared to throw it.
     */
    public Object run(Object[] _state) throws Throwable {
        Object _self = this.state[0];
        HiddenProductListFragment.showLoadMoreErrorAdvice((HiddenProductListFragment) _self, (JoinPoint) this.state[1]);
        return null;
    }
}
