/*
 * Proceeds into WebPackManager.provideWebPackCacheDir for an around advice, using the manager at
 * state[0] and the JoinPoint at state[1], and returns what that method provides.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebPackLoaderGetClosure extends AroundClosure {
    public WebPackLoaderGetClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebPackManager  bean = (WebPackManager) state[0];
        JoinPoint thiz = (JoinPoint) state[1];
        return WebPackManager.provideWebPackCacheDir(bean, thiz);
    }
}
