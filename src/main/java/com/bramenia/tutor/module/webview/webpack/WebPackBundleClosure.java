/*
 * Proceeds into WebPack.WebPackResourceLoader.fromBundleBody for an around advice. The loader, the
 * Bundle and the JoinPoint come from state slots 0 to 2, and the object built from the Bundle is
 * returned unchanged.
 */
package com.bramenia.tutor.module.webview.webpack;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebPackBundleClosure extends AroundClosure {
    public WebPackBundleClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebPack.WebPackResourceLoader  bean = (WebPack.WebPackResourceLoader) state[0];
        Bundle temp = (Bundle) state[1];
        JoinPoint thiz = (JoinPoint) state[2];
        return WebPack.WebPackResourceLoader.fromBundleBody(bean, temp, thiz);
    }
}
