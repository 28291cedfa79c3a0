/*
 * Proceeds into OrderDetailFragment.showStringPair with the fragment, two Strings kept in slot
 * order 1 then 2, and the join point in slot 3.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowStringPairClosure extends AroundClosure {
    public ShowStringPairClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        OrderDetailFragment.showStringPair((OrderDetailFragment) objArr[0], (String) objArr[1], (String) objArr[2], (JoinPoint) objArr[3]);
        return null;
    }
}
