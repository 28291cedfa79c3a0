/*
 * Closure that, when run, performs the fragment's presenter lookup for the aspect wrapping
 * getBaseListPresenter.
 */
package com.bramenia.tutor.module.mycourse.hidden;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseListPresenterClosure extends AroundClosure {
    public BaseListPresenterClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] _state) {
        Object _self = this.state[0];
        // The slots follow the array built in getBaseListPresenter: the fragment first and the
        // join point second. The lookup result is returned unchanged.
        return HiddenProductListFragment.getBaseListPresenterAdvice((HiddenProductListFragment) _self, (JoinPoint) this.state[1]);
    }
}
