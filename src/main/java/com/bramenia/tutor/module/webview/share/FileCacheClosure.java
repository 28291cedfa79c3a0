/*
 * Passes one captured File and its JoinPoint to the File overload of
 * UploadAspect.UploadFileAspect.a. It drops any result and returns null.
 */
package com.bramenia.tutor.module.webview.share;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FileCacheClosure extends AroundClosure {

    public FileCacheClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state must hold the advice instance at index 0, the File at 1 and the JoinPoint at 2.
        UploadAspect.UploadFileAspect.a((UploadAspect.UploadFileAspect) state[0], (File) state[1], (JoinPoint) state[2]);
        return null;
    }
}
