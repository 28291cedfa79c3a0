/*
 * A two-slot closure that calls the JoinPoint-only overload of UploadAspect.a with the captured
 * aspect. It returns null.
 */
package com.bramenia.tutor.module.webview.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UploadStartClosure extends AroundClosure {

    public UploadStartClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        UploadAspect.a((UploadAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
