/*
 * AspectJ around-advice closure. run casts state[0] to ZippedWebViewResource and state[1] to
 * JoinPoint, then returns ZippedWebViewResource.component2_aroundBody8 called with them.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ZippedResourceComponent2Closure extends AroundClosure {
    public ZippedResourceComponent2Closure(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) {
        Object[] state = this.state;
        return ZippedWebViewResource.component2_aroundBody8((ZippedWebViewResource) state[0], (JoinPoint) state[1]);
    }
}
