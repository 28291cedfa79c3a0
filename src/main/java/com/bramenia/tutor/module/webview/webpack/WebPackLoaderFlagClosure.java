/*
 * Proceeds into WebPackManager.ResourceLoadCallback.onResultBody for an around advice. The
 * callback is at state[0], and the result flag is stored boxed at state[1] and unboxed with
 * Conversions.booleanValue. The JoinPoint is at state[2].
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WebPackLoaderFlagClosure extends AroundClosure {
    public WebPackLoaderFlagClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WebPackManager.ResourceLoadCallback  bean = (WebPackManager.ResourceLoadCallback) state[0];
        boolean flag = Conversions.booleanValue(state[1]);
        JoinPoint thiz = (JoinPoint) state[2];
        WebPackManager.ResourceLoadCallback.onResultBody(bean, flag, thiz);
        return null;
    }
}
