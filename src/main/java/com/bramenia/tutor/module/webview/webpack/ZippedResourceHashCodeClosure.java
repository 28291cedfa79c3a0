/*
 * AspectJ around-advice closure. run gets the int from ZippedWebViewResource.hashCode_aroundBody14
 * for the captured resource and join point. It then boxes it with Conversions.intObject because
 * run returns an Object.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ZippedResourceHashCodeClosure extends AroundClosure {
    public ZippedResourceHashCodeClosure(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ZippedWebViewResource.hashCode_aroundBody14((ZippedWebViewResource) state[0], (JoinPoint) state[1]));
    }
}
