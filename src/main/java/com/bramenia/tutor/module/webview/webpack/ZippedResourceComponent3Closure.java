/*
 * AspectJ around-advice closure. run casts state[0] to ZippedWebViewResource and state[1] to
 * JoinPoint, then returns ZippedWebViewResource.component3_aroundBody10 called with them.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ZippedResourceComponent3Closure extends AroundClosure {
    public ZippedResourceComponent3Closure(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) {
        Object[] state = this.state;
        return ZippedWebViewResource.component3_aroundBody10((ZippedWebViewResource) state[0], (JoinPoint) state[1]);
    }
}
