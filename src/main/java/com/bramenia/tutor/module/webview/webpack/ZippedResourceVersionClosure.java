/*
 * AspectJ around-advice closure. run returns ZippedWebViewResource.getVersion_aroundBody2 applied
 * to the resource held in state[0] and the join point in state[1].
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ZippedResourceVersionClosure extends AroundClosure {
    public ZippedResourceVersionClosure(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) {
        Object[] state = this.state;
        return ZippedWebViewResource.getVersion_aroundBody2((ZippedWebViewResource) state[0], (JoinPoint) state[1]);
    }
}
