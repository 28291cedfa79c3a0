/*
 * Lets an AspectJ around advice proceed into WXMiniProgramShareBean.equals_aroundBody40 and hands
 * the boolean result back as an object.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WxShareEqualsClosure extends AroundClosure {
    public WxShareEqualsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // state[1] is the compared object and is passed on without a cast, so any type or null
        // reaches the body, and Conversions.booleanObject boxes the result.
        return Conversions.booleanObject(WXMiniProgramShareBean.equals_aroundBody40((WXMiniProgramShareBean) state[0], state[1], (JoinPoint) state[2]));
    }
}
