/*
 * Passes an UploadAspect, an UploadImageBean and a JoinPoint to the bean overload of
 * UploadAspect.a, then returns null.
 */
package com.bramenia.tutor.module.webview.share;

import com.bramenia.android.common.webview.bean.UploadImageBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UploadImageClosure extends AroundClosure {
    public UploadImageClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The two-argument overload of UploadAspect.a is reached through UploadStartClosure
        // instead.
        UploadAspect.a((UploadAspect) state[0], (UploadImageBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
