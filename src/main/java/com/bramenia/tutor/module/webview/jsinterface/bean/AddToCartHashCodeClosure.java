/*
 * Lets around advice proceed into AddToCartBean's hashCode body with the captured bean and join
 * point.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AddToCartHashCodeClosure extends AroundClosure {
    public AddToCartHashCodeClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        Object[] state1 = this.state;
        // The body returns a primitive int, so Conversions.intObject boxes it to fit run's Object
        // result.
        return Conversions.intObject(AddToCartBean.hashCode_aroundBody10((AddToCartBean) state1[0], (JoinPoint) state1[1]));
    }
}
