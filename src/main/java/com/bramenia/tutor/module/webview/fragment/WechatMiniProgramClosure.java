/*
 * Forwards a captured call to WebViewInterfaceAspect.launchWechatMiniProgram, using the receiver,
 * WechatMiniProgramBean and join point from state slots zero to two.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.WechatMiniProgramBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WechatMiniProgramClosure extends AroundClosure {
    public WechatMiniProgramClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The args parameter is ignored; exceptions from the target propagate, and null is
        // returned otherwise.
        Object[] state = this.state;
        WebViewInterfaceAspect.launchWechatMiniProgram((WebViewInterfaceAspect) state[0], (WechatMiniProgramBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
