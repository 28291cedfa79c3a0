package com.bramenia.tutor.module.webview.exampic;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure whose state holds only the helper and the join point; the result is always null.
 */
public class TakePhotoClosure extends AroundClosure {
    public TakePhotoClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebViewImageActionHelper.takePhotoImpl(
                (WebViewImageActionHelper) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
