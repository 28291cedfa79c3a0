/*
 * AspectJ around-advice closure. run compares through ZippedWebViewResource.equals_aroundBody16,
 * passing state[1] uncast as the other object. It boxes the boolean with Conversions.booleanObject
 * because run must return an Object.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ZippedResourceEqualsClosure extends AroundClosure {
    public ZippedResourceEqualsClosure(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(ZippedWebViewResource.equals_aroundBody16((ZippedWebViewResource) state[0], state[1], (JoinPoint) state[2]));
    }
}
