/*
 * AspectJ around-advice closure. run compares through WebPack.equals_aroundBody28, passing
 * state[1] uncast as the other object. It boxes the primitive boolean with
 * Conversions.booleanObject because run must return an Object.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WebPackEqualsClosure extends AroundClosure {
    public WebPackEqualsClosure(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(WebPack.equals_aroundBody28((WebPack) state[0], state[1], (JoinPoint) state[2]));
    }
}
