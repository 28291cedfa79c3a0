/*
 * Lets an AspectJ around advice proceed into DebugLogBean.equals_aroundBody8 and hands the boolean
 * comparison result back as an object.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DebugLogEqualsClosure extends AroundClosure {
    public DebugLogEqualsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // state[1] is the compared object and is passed on without a cast, so any type or null
        // reaches the body, and Conversions.booleanObject boxes the result.
        return Conversions.booleanObject(DebugLogBean.equals_aroundBody8((DebugLogBean) state[0], state[1], (JoinPoint) state[2]));
    }
}
