/*
 * Proceeds into the getName body of WebPack for an around advice, reading the WebPack from
 * state[0] and the JoinPoint from state[1], and returns that body's result.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebPackNameClosure extends AroundClosure {
    public WebPackNameClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebPack  bean = (WebPack) state[0];
        JoinPoint thiz = (JoinPoint) state[1];
        return WebPack.getName_aroundBody6(bean, thiz);
    }
}
