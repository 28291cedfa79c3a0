/*
 * Proceeds into WebPackManager.CacheDirFactory.createCacheDirBody for an around advice, with the
 * factory at state[0] and the JoinPoint at state[1]. The cache directory object it creates is
 * returned directly.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebPackLoaderFinisherClosure extends AroundClosure {
    public WebPackLoaderFinisherClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebPackManager.CacheDirFactory  bean = (WebPackManager.CacheDirFactory) state[0];
        JoinPoint thiz = (JoinPoint) state[1];
        return WebPackManager.CacheDirFactory.createCacheDirBody(bean, thiz);
    }
}
