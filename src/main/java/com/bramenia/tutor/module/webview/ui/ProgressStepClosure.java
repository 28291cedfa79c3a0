/*
 * Proceeds into CommonBrowserProgressView.stepBody for an around advice. The step is stored boxed
 * in state[1] and Conversions.intValue turns it back into an int before the call; the JoinPoint
 * comes last, at state[2].
 */
package com.bramenia.tutor.module.webview.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ProgressStepClosure extends AroundClosure {
    public ProgressStepClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        CommonBrowserProgressView  bean = (CommonBrowserProgressView) state[0];
        int step = Conversions.intValue(state[1]);
        JoinPoint thiz = (JoinPoint) state[2];
        CommonBrowserProgressView.stepBody(bean, step, thiz);
        return null;
    }
}
