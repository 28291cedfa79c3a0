/*
 * Around closure whose run calls WebUserInfo.toJson_aroundBody0 with the WebUserInfo in state[0]
 * and the JoinPoint in state[1], returning its result unchanged.
 */
package com.bramenia.tutor.module.webview.base.helper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ToJsonClosure extends AroundClosure {
    public ToJsonClosure(Object[] state) {
        super( state );
    }

    @Override
    public Object run(Object[] args){
        Object[] state = this.state;
        return WebUserInfo.toJson_aroundBody0((WebUserInfo) state[0], (JoinPoint) state[1]);
    }
}
