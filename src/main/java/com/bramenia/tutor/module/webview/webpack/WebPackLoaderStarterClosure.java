/*
 * Proceeds into WebPackManager.DownloadExecutorFactory.createExecutorBody for an around advice. It
 * uses the factory at state[0] and the JoinPoint at state[1] and returns the executor the body
 * creates.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebPackLoaderStarterClosure extends AroundClosure {
    public WebPackLoaderStarterClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebPackManager.DownloadExecutorFactory  bean = (WebPackManager.DownloadExecutorFactory) state[0];
        JoinPoint thiz = (JoinPoint) state[1];
        return WebPackManager.DownloadExecutorFactory.createExecutorBody(bean, thiz);
    }
}
