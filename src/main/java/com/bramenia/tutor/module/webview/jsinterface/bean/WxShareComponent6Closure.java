/*
 * Lets an AspectJ around advice proceed into WXMiniProgramShareBean.component6_aroundBody34 with
 * the bean and join point held in state.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WxShareComponent6Closure extends AroundClosure {
    public WxShareComponent6Closure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // Expects state[0] to be the WXMiniProgramShareBean and state[1] its JoinPoint, otherwise
        // the casts throw ClassCastException.
        return WXMiniProgramShareBean.component6_aroundBody34((WXMiniProgramShareBean) state[0], (JoinPoint) state[1]);
    }
}
