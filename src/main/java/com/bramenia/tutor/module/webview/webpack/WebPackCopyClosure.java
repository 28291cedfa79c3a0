/*
 * AspectJ around-advice closure. run unpacks a seven-slot state array (the WebPack, five Strings
 * and the join point) and returns WebPack.copy_aroundBody24 called with them in that order.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebPackCopyClosure extends AroundClosure {
    public WebPackCopyClosure(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) {
        Object[] state = this.state;
        return WebPack.copy_aroundBody24((WebPack) state[0], (String) state[1], (String) state[2], (String) state[3], (String) state[4], (String) state[5], (JoinPoint) state[6]);
    }
}
