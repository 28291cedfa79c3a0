/*
 * Resumes dispatchPlayPrestudyVideo for AspectJ around advice, giving the stored
 * WebViewInterface$27 instance and join point to that class's static method.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DispatchPlayPrestudyVideoClosure extends AroundClosure {
    public DispatchPlayPrestudyVideoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The two slots are read in fixed order, instance then join point; proceed gets null back.
        Object[] state = this.state;
        WebViewInterface$27.dispatchPlayPrestudyVideo(
                (WebViewInterface$27)state[0],
                (JoinPoint)state[1]
                );
        return null;
    }
}
