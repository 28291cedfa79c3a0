/*
 * AspectJ around-advice closure. run casts state[0] to WebPack and state[1] to JoinPoint, then
 * returns WebPack.component2_aroundBody16 called with them.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebPackComponent2Closure extends AroundClosure {
    public WebPackComponent2Closure(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) {
        Object[] state = this.state;
        return WebPack.component2_aroundBody16((WebPack) state[0], (JoinPoint) state[1]);
    }
}
