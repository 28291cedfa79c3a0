/*
 * Lets an AspectJ around advice proceed into WechatMiniProgramBean.generateOpenUri_aroundBody6
 * with the bean and join point held in state.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WechatMiniProgramGenerateOpenUriClosure extends AroundClosure {
    public WechatMiniProgramGenerateOpenUriClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Unlike its sibling closures, run here declares throws Throwable, so a checked exception
        // from the body can pass up to the advice.
        return WechatMiniProgramBean.generateOpenUri_aroundBody6((WechatMiniProgramBean) state[0], (JoinPoint) state[1]);
    }
}
