/*
 * Lets around advice proceed into OrderDetailFragment.renderText with the fragment, a String and
 * the join point saved at construction. run returns null.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RenderTextClosure extends AroundClosure {
    public RenderTextClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        OrderDetailFragment.renderText((OrderDetailFragment) objArr[0], (String) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
