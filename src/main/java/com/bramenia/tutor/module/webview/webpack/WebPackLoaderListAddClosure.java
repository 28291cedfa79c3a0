/*
 * Proceeds into WebPackManager.preloadResourcesBody for an around advice. The manager, a raw List
 * and the JoinPoint come from state slots 0 to 2; the list is passed on unchecked.
 */
package com.bramenia.tutor.module.webview.webpack;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebPackLoaderListAddClosure extends AroundClosure {
    public WebPackLoaderListAddClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WebPackManager  bean = (WebPackManager) state[0];
        List list = (List) state[1];
        JoinPoint thiz = (JoinPoint) state[2];
        WebPackManager.preloadResourcesBody(bean, list, thiz);
        return null;
    }
}
