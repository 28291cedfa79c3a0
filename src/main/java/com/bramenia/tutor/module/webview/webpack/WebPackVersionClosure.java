/*
 * Proceeds into the getVersion body of WebPack for an around advice, with the WebPack at state[0]
 * and the JoinPoint at state[1], and passes its result back unchanged.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebPackVersionClosure extends AroundClosure {
    public WebPackVersionClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebPack  bean = (WebPack) state[0];
        JoinPoint thiz = (JoinPoint) state[1];
        return WebPack.getVersion_aroundBody8(bean, thiz);
    }
}
