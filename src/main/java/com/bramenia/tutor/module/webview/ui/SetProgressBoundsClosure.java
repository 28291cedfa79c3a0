/*
 * Proceeds into setProgressBoundsBody for an around advice. The state array holds the view, then
 * left, top, right and bottom as boxed ints that Conversions.intValue unboxes, then the JoinPoint
 * at index 5. For bounds 0, 0, 100, 4 the array is [view, 0, 0, 100, 4, joinPoint].
 */
package com.bramenia.tutor.module.webview.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SetProgressBoundsClosure extends AroundClosure {
    public SetProgressBoundsClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommonBrowserProgressView  bean = (CommonBrowserProgressView) state[0];
        int left = Conversions.intValue(state[1]);
        int top = Conversions.intValue(state[2]);
        int right = Conversions.intValue(state[3]);
        int bottom = Conversions.intValue(state[4]);
        JoinPoint thiz = (JoinPoint) state[5];
        CommonBrowserProgressView.setProgressBoundsBody(bean, left, top, right, bottom, thiz);
        return null;
    }
}
