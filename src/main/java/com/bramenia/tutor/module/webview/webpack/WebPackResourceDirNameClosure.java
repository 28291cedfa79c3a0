/*
 * AspectJ around-advice closure. run returns WebPack.getResourceDirName_aroundBody2 applied to the
 * WebPack in state[0] and the join point in state[1].
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebPackResourceDirNameClosure extends AroundClosure {
    public WebPackResourceDirNameClosure(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) {
        Object[] state = this.state;
        return WebPack.getResourceDirName_aroundBody2((WebPack) state[0], (JoinPoint) state[1]);
    }
}
