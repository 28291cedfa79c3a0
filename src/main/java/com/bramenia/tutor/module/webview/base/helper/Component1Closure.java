/*
 * Wraps WebUserInfo.component1_aroundBody18 as an AspectJ around closure: run takes the
 * WebUserInfo from state[0] and the JoinPoint from state[1], then boxes the int result with
 * Conversions.intObject.
 */
package com.bramenia.tutor.module.webview.base.helper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class Component1Closure extends AroundClosure {
    public Component1Closure(Object[] state) {
        super( state );
    }

    @Override
    public Object run(Object[] args){
        Object[] state = this.state;
        return Conversions.intObject(WebUserInfo.component1_aroundBody18((WebUserInfo) state[0], (JoinPoint) state[1]));
    }
}
