/*
 * Around closure whose run calls WebUserInfo.getUserId_aroundBody2 on the WebUserInfo in state[0],
 * with the JoinPoint in state[1], and boxes the int result through Conversions.intObject.
 */
package com.bramenia.tutor.module.webview.base.helper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetUserIdClosure extends AroundClosure {
    public GetUserIdClosure(Object[] state) {
        super( state );
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(WebUserInfo.getUserId_aroundBody2((WebUserInfo) state[0], (JoinPoint) state[1]));
    }
}
