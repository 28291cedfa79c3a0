/*
 * Closure that calls WebUserInfo.equals_aroundBody38, with the other object in slot 1 passed as a
 * plain Object, and boxes the boolean.
 */
package com.bramenia.tutor.module.webview.base.helper;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WebUserInfoEqualsClosure extends AroundClosure {

    public WebUserInfoEqualsClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] state) {
        Object[] state2 = this.state;
        return Conversions.booleanObject(WebUserInfo.equals_aroundBody38((WebUserInfo)state2[0],state2[1], (org.aspectj.lang.JoinPoint)state2[2]));
    }
}
