/*
 * Proceeds into OrderDetailFragment.renderStringPair with the fragment, two Strings from slots 1
 * and 2 in that order, and the join point in slot 3.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RenderStringPairClosure extends AroundClosure {
    public RenderStringPairClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        OrderDetailFragment.renderStringPair((OrderDetailFragment) objArr[0], (String) objArr[1], (String) objArr[2], (JoinPoint) objArr[3]);
        return null;
    }
}
