/*
 * Lets an AspectJ around advice proceed into WechatMiniProgramBean.getMiniProgramId_aroundBody0
 * with the bean and join point held in state.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WechatMiniProgramGetIdClosure extends AroundClosure {
    public WechatMiniProgramGetIdClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Expects state[0] to be the WechatMiniProgramBean and state[1] its JoinPoint, otherwise
        // the casts throw ClassCastException.
        return WechatMiniProgramBean.getMiniProgramId_aroundBody0((WechatMiniProgramBean) state[0], (JoinPoint) state[1]);
    }
}
