/*
 * Closure that casts its state to a WebViewImageActionHelper, an UploadImageListener and a join
 * point, in that order, and passes them to setUploadImageListenerImpl. It returns null.
 */
package com.bramenia.tutor.module.webview.exampic;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetUploadImageListenerClosure extends AroundClosure {
    public SetUploadImageListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebViewImageActionHelper.setUploadImageListenerImpl(
                (WebViewImageActionHelper) state[0],
                (WebViewImageActionHelper.UploadImageListener) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
