/*
 * Proceeds into WebPackManager.resolveResource for an around advice. The manager, the WebPack to
 * resolve, the WebPackResourceLoadListener and the JoinPoint occupy state slots 0 to 3 in that
 * order, and run returns null.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebPackLoaderBindClosure extends AroundClosure {
    public WebPackLoaderBindClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WebPackManager  bean = (WebPackManager) state[0];
        WebPack webPack = (WebPack) state[1];
        WebPackResourceLoadListener listener = (WebPackResourceLoadListener) state[2];
        JoinPoint thiz = (JoinPoint) state[3];
        WebPackManager.resolveResource(bean, webPack, listener, thiz);
        return null;
    }
}
