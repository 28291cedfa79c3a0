/*
 * Lets an AspectJ around advice proceed into AddToCartBean.copy_aroundBody8, passing the bean, a
 * List and a String held in state.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddToCartCopyClosure extends AroundClosure {
    public AddToCartCopyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // The state layout is bean, List, String, then JoinPoint at index 3, and it must match
        // this order or the casts fail.
        return AddToCartBean.copy_aroundBody8((AddToCartBean) state[0], (List) state[1], (String) state[2], (JoinPoint) state[3]);
    }
}
