/*
 * Lets around advice proceed into AddToCartBean's getItems body, using the bean and join point
 * captured at construction.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddToCartGetItemsClosure extends AroundClosure {
    public AddToCartGetItemsClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        // Uses the constructor's array, not run's argument: slot 0 is the bean, slot 1 the join
        // point.
        Object[] state1 = this.state;
        return AddToCartBean.getItems_aroundBody0((AddToCartBean) state1[0], (JoinPoint) state1[1]);
    }
}
