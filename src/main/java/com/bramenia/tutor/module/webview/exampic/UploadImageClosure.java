/*
 * Closure that casts its state to a WebViewImageActionHelper, an UploadImageBean and a join point,
 * in that order, and runs uploadImageImpl. It always returns null.
 */
package com.bramenia.tutor.module.webview.exampic;

import com.bramenia.tutor.module.webview.jsinterface.bean.UploadImageBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UploadImageClosure extends AroundClosure {
    public UploadImageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WebViewImageActionHelper.uploadImageImpl(
                (WebViewImageActionHelper) state[0],
                (UploadImageBean) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
