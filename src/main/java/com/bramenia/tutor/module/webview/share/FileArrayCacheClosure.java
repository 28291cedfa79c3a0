/*
 * Passes a captured File array through UploadAspect.UploadFileAspect.a. Unlike most closures here,
 * it hands that method's result back to proceed.
 */
package com.bramenia.tutor.module.webview.share;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FileArrayCacheClosure extends AroundClosure {

    public FileArrayCacheClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Returning the call's value is what lets proceed give it to the around advice.
        return UploadAspect.UploadFileAspect.a((UploadAspect.UploadFileAspect) state[0], (File[]) state[1], (JoinPoint) state[2]);
    }
}
