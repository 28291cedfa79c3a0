/*
 * AspectJ around-advice closure. run passes the captured ResourceListenerProvider and join point
 * to the static ResourceListenerProvider.createListenerBody and returns whatever that call
 * produces.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NestedListenerClosure extends AroundClosure {
    public NestedListenerClosure(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) {
        Object[] state = this.state;
        return ZipBrowserFragment.ResourceListenerProvider.createListenerBody((ZipBrowserFragment.ResourceListenerProvider) state[0], (JoinPoint) state[1]);
    }
}
