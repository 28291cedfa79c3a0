/*
 * Proceeds into WebPack.WebPackResourceLoader.fromZippedResourceBody for an around advice. The
 * loader, the ZippedWebViewResource and the JoinPoint fill state slots 0 to 2, and whatever the
 * body returns goes back unchanged.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebPackZippedResourceClosure extends AroundClosure {
    public WebPackZippedResourceClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WebPack.WebPackResourceLoader  bean = (WebPack.WebPackResourceLoader) state[0];
        ZippedWebViewResource res = (ZippedWebViewResource) state[1];
        JoinPoint thiz = (JoinPoint) state[2];
        return WebPack.WebPackResourceLoader.fromZippedResourceBody(bean, res, thiz);
    }
}
