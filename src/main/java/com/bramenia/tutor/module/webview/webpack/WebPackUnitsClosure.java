/*
 * Proceeds into CleanupTask.doInBackgroundBody for an around advice. The task is at state[0], the
 * kotlin Unit array holding the task parameters at state[1], and the JoinPoint at state[2]; run
 * returns null.
 */
package com.bramenia.tutor.module.webview.webpack;

import kotlin.Unit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebPackUnitsClosure extends AroundClosure {
    public WebPackUnitsClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        CleanupTask  bean = (CleanupTask) state[0];
        Unit[] temp = (Unit[]) state[1];
        JoinPoint thiz = (JoinPoint) state[2];
        CleanupTask.doInBackgroundBody(bean, temp, thiz);
        return null;
    }
}
