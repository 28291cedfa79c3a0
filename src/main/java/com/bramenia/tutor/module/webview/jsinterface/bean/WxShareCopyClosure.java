/*
 * Lets an AspectJ around advice proceed into WXMiniProgramShareBean.copy_aroundBody36, passing the
 * bean and the six copy arguments held in state.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WxShareCopyClosure extends AroundClosure {
    public WxShareCopyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // The state layout is bean, four Strings, a WXMiniProgramBean, one more String, then the
        // JoinPoint at index 7, and any shift breaks a cast.
        return WXMiniProgramShareBean.copy_aroundBody36((WXMiniProgramShareBean) state[0], (String) state[1], (String) state[2], (String) state[3], (String) state[4], (WXMiniProgramBean) state[5], (String) state[6], (JoinPoint) state[7]);
    }
}
