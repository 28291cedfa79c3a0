/*
 * Proceeds into OrderDetailFragment.renderList for the stored fragment, List and join point. These
 * are read from this.state, not from the run argument.
 */
package com.bramenia.tutor.module.order;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RenderListClosure extends AroundClosure {
    public RenderListClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        OrderDetailFragment.renderList((OrderDetailFragment) objArr[0], (List) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
