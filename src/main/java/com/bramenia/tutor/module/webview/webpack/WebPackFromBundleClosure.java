/*
 * Proceeds into WebPack.fromBundle_aroundBody34 for an around advice. Here state[0] holds the
 * Bundle argument rather than a WebPack instance, and the JoinPoint follows at state[1].
 */
package com.bramenia.tutor.module.webview.webpack;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebPackFromBundleClosure extends AroundClosure {
    public WebPackFromBundleClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        Bundle  bean = (Bundle) state[0];
        JoinPoint thiz = (JoinPoint) state[1];
        return WebPack.fromBundle_aroundBody34(bean, thiz);
    }
}
