/*
 * Proceeds into WebPackManager.cleanupResourcesBody for an around advice. It takes the manager,
 * the raw List to clean up and the JoinPoint from state slots 0, 1 and 2, then returns null.
 */
package com.bramenia.tutor.module.webview.webpack;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebPackLoaderListClosure extends AroundClosure {
    public WebPackLoaderListClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebPackManager  bean = (WebPackManager) state[0];
        List list = (List) state[1];
        JoinPoint thiz = (JoinPoint) state[2];
        WebPackManager.cleanupResourcesBody(bean, list, thiz);
        return null;
    }
}
