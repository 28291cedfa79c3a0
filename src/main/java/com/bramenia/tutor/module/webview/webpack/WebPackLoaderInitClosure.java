/*
 * Proceeds into WebPackManager.provideDownloadTaskExecutor for an around advice, with the manager
 * at state[0] and the JoinPoint at state[1]. The executor it supplies is returned unchanged.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebPackLoaderInitClosure extends AroundClosure {
    public WebPackLoaderInitClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebPackManager  bean = (WebPackManager) state[0];
        JoinPoint thiz = (JoinPoint) state[1];
        return WebPackManager.provideDownloadTaskExecutor(bean, thiz);
    }
}
