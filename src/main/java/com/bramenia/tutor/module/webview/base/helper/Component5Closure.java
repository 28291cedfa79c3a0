/*
 * Wraps WebUserInfo.component5_aroundBody26 as an around closure: run takes the WebUserInfo from
 * state[0] and the JoinPoint from state[1], then boxes the int result with Conversions.intObject
 * so it fits the Object return.
 */
package com.bramenia.tutor.module.webview.base.helper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class Component5Closure extends AroundClosure {
    public Component5Closure(Object[] state) {
        super( state );
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(WebUserInfo.component5_aroundBody26((WebUserInfo) state[0], (JoinPoint) state[1]));
    }
}
