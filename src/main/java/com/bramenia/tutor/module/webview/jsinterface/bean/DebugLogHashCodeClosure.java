/*
 * Lets an AspectJ around advice proceed into DebugLogBean.hashCode_aroundBody6 and hands the int
 * hash back as an object.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DebugLogHashCodeClosure extends AroundClosure {
    public DebugLogHashCodeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // run must return Object, so Conversions.intObject boxes the primitive hash, for example
        // 42 becomes an Integer 42.
        return Conversions.intObject(DebugLogBean.hashCode_aroundBody6((DebugLogBean) state[0], (JoinPoint) state[1]));
    }
}
