/*
 * Closure that calls WebUserInfo.getNickName_aroundBody4 on the WebUserInfo in slot 0 with the
 * join point in slot 1.
 */
package com.bramenia.tutor.module.webview.base.helper;

import org.aspectj.runtime.internal.AroundClosure;

public class WebUserInfoNickNameClosure extends AroundClosure {

    public WebUserInfoNickNameClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] state) {
        Object[] state2 = this.state;
        return WebUserInfo.getNickName_aroundBody4((WebUserInfo)state2[0], (org.aspectj.lang.JoinPoint)state2[1]);
    }
}
