/*
 * Proceeds into setProgressLevelBody for an around advice. The view is at state[0], the level is
 * boxed at state[1] and unboxed to int, and the JoinPoint is at state[2]. For example, [view, 40,
 * joinPoint] calls the body with level 40.
 */
package com.bramenia.tutor.module.webview.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SetProgressLevelClosure extends AroundClosure {
    public SetProgressLevelClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        CommonBrowserProgressView  bean = (CommonBrowserProgressView) state[0];
        int level = Conversions.intValue(state[1]);
        JoinPoint thiz = (JoinPoint) state[2];
        CommonBrowserProgressView.setProgressLevelBody(bean, level, thiz);
        return null;
    }
}
