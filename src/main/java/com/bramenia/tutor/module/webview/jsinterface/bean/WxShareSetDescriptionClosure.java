/*
 * Lets an AspectJ around advice proceed into WXMiniProgramShareBean.setDescription_aroundBody6,
 * passing the new String held in state.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WxShareSetDescriptionClosure extends AroundClosure {
    public WxShareSetDescriptionClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // The state layout is bean, new description String, then the JoinPoint at index 2.
        WXMiniProgramShareBean.setDescription_aroundBody6((WXMiniProgramShareBean) state[0], (String) state[1], (JoinPoint) state[2]);
        // The body returns nothing, so run gives back null to satisfy its Object return type.
        return null;
    }
}
