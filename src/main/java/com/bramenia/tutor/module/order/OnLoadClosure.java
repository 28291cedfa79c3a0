/*
 * Lets around advice proceed into OrderDetailFragment.onLoad with the fragment in slot 0 and the
 * join point in slot 1, then returns null.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnLoadClosure extends AroundClosure {
    public OnLoadClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        OrderDetailFragment.onLoad((OrderDetailFragment) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
