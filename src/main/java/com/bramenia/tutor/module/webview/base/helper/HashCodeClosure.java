/*
 * Around closure whose run calls WebUserInfo.hashCode_aroundBody36 on the WebUserInfo in state[0],
 * with the JoinPoint in state[1], and boxes the int hash through Conversions.intObject.
 */
package com.bramenia.tutor.module.webview.base.helper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HashCodeClosure extends AroundClosure {
    public HashCodeClosure(Object[] state) {
        super( state );
    }

    @Override
    public Object run(Object[] args){
        Object[] state = this.state;
        return Conversions.intObject(WebUserInfo.hashCode_aroundBody36((WebUserInfo) state[0], (JoinPoint) state[1]));
    }
}
