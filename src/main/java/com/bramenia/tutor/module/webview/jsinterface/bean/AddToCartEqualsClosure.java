/*
 * Lets around advice proceed into AddToCartBean's advised equality check, reading the bean, the
 * compared object and the join point from state.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AddToCartEqualsClosure extends AroundClosure {
    public AddToCartEqualsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        // The boolean is boxed because run must return an Object.
        return Conversions.booleanObject(AddToCartBean.equals_aroundBody12((AddToCartBean) objArr[0], objArr[1], (JoinPoint) objArr[2]));
    }
}
