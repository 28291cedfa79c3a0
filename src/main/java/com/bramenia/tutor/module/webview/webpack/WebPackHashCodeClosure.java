/*
 * AspectJ around-advice closure. run gets the int from WebPack.hashCode_aroundBody26 for the
 * captured WebPack and join point, then boxes it with Conversions.intObject because run returns an
 * Object.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WebPackHashCodeClosure extends AroundClosure {
    public WebPackHashCodeClosure(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(WebPack.hashCode_aroundBody26((WebPack) state[0], (JoinPoint) state[1]));
    }
}
