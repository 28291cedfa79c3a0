/*
 * Lets around advice proceed into OrderDetailFragment.renderLists, passing two Lists from slots 1
 * and 2 between the fragment and the join point. run declares Throwable and returns null.
 */
package com.bramenia.tutor.module.order;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RenderListsClosure extends AroundClosure {
    public RenderListsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] objArr = this.state;
        OrderDetailFragment.renderLists((OrderDetailFragment) objArr[0], (List) objArr[1], (List) objArr[2], (JoinPoint) objArr[3]);
        return null;
    }
}
