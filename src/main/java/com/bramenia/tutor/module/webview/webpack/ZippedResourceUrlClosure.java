/*
 * AspectJ around-advice closure. run returns ZippedWebViewResource.getUrl_aroundBody4 applied to
 * the resource in state[0] and the join point in state[1].
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ZippedResourceUrlClosure extends AroundClosure {
    public ZippedResourceUrlClosure(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) {
        Object[] state = this.state;
        return ZippedWebViewResource.getUrl_aroundBody4((ZippedWebViewResource) state[0], (JoinPoint) state[1]);
    }
}
