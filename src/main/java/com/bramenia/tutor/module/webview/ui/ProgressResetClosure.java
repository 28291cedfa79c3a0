/*
 * Proceeds into CommonBrowserProgressView.resetBody for an around advice, taking the view at
 * state[0] and the JoinPoint at state[1]. run returns null once the body finishes.
 */
package com.bramenia.tutor.module.webview.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProgressResetClosure extends AroundClosure {
    public ProgressResetClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommonBrowserProgressView  bean = (CommonBrowserProgressView) state[0];
        JoinPoint thiz = (JoinPoint) state[1];
        CommonBrowserProgressView.resetBody(bean, thiz);
        return null;
    }
}
