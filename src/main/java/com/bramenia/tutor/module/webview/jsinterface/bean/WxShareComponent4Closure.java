/*
 * Lets an AspectJ around advice proceed into WXMiniProgramShareBean.component4_aroundBody30 with
 * the bean and join point held in state.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WxShareComponent4Closure extends AroundClosure {
    public WxShareComponent4Closure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // Expects state[0] to be the WXMiniProgramShareBean and state[1] its JoinPoint, otherwise
        // the casts throw ClassCastException.
        return WXMiniProgramShareBean.component4_aroundBody30((WXMiniProgramShareBean) state[0], (JoinPoint) state[1]);
    }
}
