/*
 * AspectJ around-advice closure. run calls ResourceLoadListenerImpl.onErrorBody with the captured
 * listener, the String held in state[1] and the join point. It then returns null and lets any
 * Throwable propagate.
 */
package com.bramenia.tutor.module.webview.webpack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NestedStringClosure extends AroundClosure {
    public NestedStringClosure(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ZipBrowserFragment.ResourceListenerProvider.ResourceLoadListenerImpl.onErrorBody((ZipBrowserFragment.ResourceListenerProvider.ResourceLoadListenerImpl) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
