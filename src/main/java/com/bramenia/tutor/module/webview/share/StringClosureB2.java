/*
 * A three-slot closure that calls the String overload of Base64Aspect.DownloadingView.a with the
 * captured view, String and JoinPoint. It returns null.
 */
package com.bramenia.tutor.module.webview.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StringClosureB2 extends AroundClosure {
    public StringClosureB2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        Base64Aspect.DownloadingView.a((Base64Aspect.DownloadingView) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
