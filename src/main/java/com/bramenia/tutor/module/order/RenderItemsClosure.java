/*
 * Lets around advice proceed into OrderDetailFragment.renderItems with the fragment, a raw List
 * whose elements are not checked here, and the join point.
 */
package com.bramenia.tutor.module.order;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RenderItemsClosure extends AroundClosure {
    public RenderItemsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        OrderDetailFragment.renderItems((OrderDetailFragment) objArr[0], (List) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
