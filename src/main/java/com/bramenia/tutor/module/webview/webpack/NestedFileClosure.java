/*
 * AspectJ around-advice closure. run calls ResourceLoadListenerImpl.onSuccessBody with the
 * captured listener, File and join point, in that state order. It returns null because the call
 * gives no value, and any Throwable propagates.
 */
package com.bramenia.tutor.module.webview.webpack;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NestedFileClosure extends AroundClosure {
    public NestedFileClosure(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ZipBrowserFragment.ResourceListenerProvider.ResourceLoadListenerImpl.onSuccessBody((ZipBrowserFragment.ResourceListenerProvider.ResourceLoadListenerImpl) state[0], (File) state[1], (JoinPoint) state[2]);
        return null;
    }
}
