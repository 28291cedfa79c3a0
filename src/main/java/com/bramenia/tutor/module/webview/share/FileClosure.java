package com.bramenia.tutor.module.webview.share;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target, arguments and join point. */
public class FileClosure extends AroundClosure {
    public FileClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The file argument sits in slot 1 and is cast unchecked. A null passes through the cast
        // to the body.
        SaveImageDownloadCallback.fileAroundBody((SaveImageDownloadCallback) state[0], (File) state[1], (JoinPoint) state[2]);
        return null;
    }
}
