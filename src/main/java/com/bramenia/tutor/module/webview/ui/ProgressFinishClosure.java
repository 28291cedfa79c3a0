/*
 * Proceeds into CommonBrowserProgressView.finishBody for an around advice. It uses the view at
 * state[0] and the JoinPoint at state[1], and returns null because the body gives nothing back.
 */
package com.bramenia.tutor.module.webview.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProgressFinishClosure extends AroundClosure {
    public ProgressFinishClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        CommonBrowserProgressView  bean = (CommonBrowserProgressView) state[0];
        JoinPoint thiz = (JoinPoint) state[1];
        CommonBrowserProgressView.finishBody(bean, thiz);
        return null;
    }
}
