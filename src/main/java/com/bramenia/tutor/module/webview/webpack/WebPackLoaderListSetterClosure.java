/*
 * Proceeds into WebPackManager.WebPackListCallback.onSuccessBody for an around advice. The
 * callback is at state[0], the raw List delivered on success at state[1], and the JoinPoint at
 * state[2]; run returns null.
 */
package com.bramenia.tutor.module.webview.webpack;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebPackLoaderListSetterClosure extends AroundClosure {
    public WebPackLoaderListSetterClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WebPackManager.WebPackListCallback  bean = (WebPackManager.WebPackListCallback) state[0];
        List list = (List) state[1];
        JoinPoint thiz = (JoinPoint) state[2];
        WebPackManager.WebPackListCallback.onSuccessBody(bean, list, thiz);
        return null;
    }
}
