/*
 * Proceeds into WebPackManager.fetchWebPacks for an around advice, using the manager at state[0]
 * and the JoinPoint at state[1]. run returns null and lets any Throwable from the fetch propagate.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebPackLoaderResetClosure extends AroundClosure {
    public WebPackLoaderResetClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WebPackManager  bean = (WebPackManager) state[0];
        JoinPoint thiz = (JoinPoint) state[1];
        WebPackManager.fetchWebPacks(bean, thiz);
        return null;
    }
}
