/*
 * AspectJ around-advice closure. run unpacks a five-slot state array (the resource, three Strings
 * and the join point) and returns ZippedWebViewResource.copy_aroundBody12 called with them in that
 * order.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ZippedResourceCopyClosure extends AroundClosure {
    public ZippedResourceCopyClosure(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) {
        Object[] state = this.state;
        return ZippedWebViewResource.copy_aroundBody12((ZippedWebViewResource) state[0], (String) state[1], (String) state[2], (String) state[3], (JoinPoint) state[4]);
    }
}
