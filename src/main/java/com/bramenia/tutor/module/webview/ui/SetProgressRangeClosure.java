/*
 * Proceeds into setProgressRangeBody for an around advice. The view sits at state[0], the boxed
 * min and max at 1 and 2, and the JoinPoint at 3. The array [view, 0, 100, joinPoint] calls the
 * body with min 0 and max 100.
 */
package com.bramenia.tutor.module.webview.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SetProgressRangeClosure extends AroundClosure {
    public SetProgressRangeClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommonBrowserProgressView  bean = (CommonBrowserProgressView) state[0];
        int min = Conversions.intValue(state[1]);
        int max = Conversions.intValue(state[2]);
        JoinPoint thiz = (JoinPoint) state[3];
        CommonBrowserProgressView.setProgressRangeBody(bean, min, max, thiz);
        return null;
    }
}
