/*
 * Wraps WebUserInfo.component3_aroundBody22 as an around closure whose run passes the WebUserInfo
 * in state[0] and the JoinPoint in state[1] and returns the result as is.
 */
package com.bramenia.tutor.module.webview.base.helper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Component3Closure extends AroundClosure {
    public Component3Closure(Object[] state) {
        super( state );
    }

    @Override
    public Object run(Object[] args){
        Object[] state = this.state;
        return WebUserInfo.component3_aroundBody22((WebUserInfo) state[0], (JoinPoint) state[1]);
    }
}
