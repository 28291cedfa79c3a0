/*
 * AspectJ around-advice closure. state[0] holds a ZippedWebViewResource argument rather than a
 * WebPack. run passes it with the join point to WebPack.fromZippedWebViewResource_aroundBody30 and
 * returns its result.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebPackFromZippedResourceClosure extends AroundClosure {
    public WebPackFromZippedResourceClosure(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return WebPack.fromZippedWebViewResource_aroundBody30((ZippedWebViewResource) state[0], (JoinPoint) state[1]);
    }
}
