/*
 * Lets an AspectJ around advice proceed into AddToCartBean.component2_aroundBody6 with the bean
 * and join point held in state.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddToCartComponent2Closure extends AroundClosure {
    public AddToCartComponent2Closure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // Expects state[0] to be the AddToCartBean and state[1] the JoinPoint, otherwise the casts
        // throw ClassCastException.
        return AddToCartBean.component2_aroundBody6((AddToCartBean) state[0], (JoinPoint) state[1]);
    }
}
