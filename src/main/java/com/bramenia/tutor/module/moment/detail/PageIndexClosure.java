/*
 * Returns the page index from MomentDetailFragment.getPageIndex_aroundBody26 to around advice,
 * boxed as an Integer by Conversions.intObject because run must return Object.
 */
package com.bramenia.tutor.module.moment.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PageIndexClosure extends AroundClosure {
    public PageIndexClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MomentDetailFragment ajc$this = (MomentDetailFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        return Conversions.intObject(MomentDetailFragment.getPageIndex_aroundBody26(ajc$this, joinPoint));
    }
}
