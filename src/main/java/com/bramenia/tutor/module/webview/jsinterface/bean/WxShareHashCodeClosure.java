/*
 * Lets an AspectJ around advice proceed into WXMiniProgramShareBean.hashCode_aroundBody38 and
 * hands the int hash back as an object.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WxShareHashCodeClosure extends AroundClosure {
    public WxShareHashCodeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // run must return Object, so Conversions.intObject boxes the primitive hash, for example 7
        // becomes an Integer 7.
        return Conversions.intObject(WXMiniProgramShareBean.hashCode_aroundBody38((WXMiniProgramShareBean) state[0], (JoinPoint) state[1]));
    }
}
