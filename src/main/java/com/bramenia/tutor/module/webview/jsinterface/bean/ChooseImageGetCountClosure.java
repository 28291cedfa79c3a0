/*
 * Lets an AspectJ around advice proceed into ChooseImageBean.getCount_aroundBody0 and hands its
 * int back as an object.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChooseImageGetCountClosure extends AroundClosure {
    public ChooseImageGetCountClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // run must return Object, so Conversions.intObject boxes the primitive count, for example
        // 3 becomes an Integer 3.
        return Conversions.intObject(ChooseImageBean.getCount_aroundBody0((ChooseImageBean) state[0], (JoinPoint) state[1]));
    }
}
