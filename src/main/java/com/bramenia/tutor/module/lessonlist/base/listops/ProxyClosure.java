/*
 * An AspectJ around closure: when its advice proceeds, run takes the OnWebViewScrollListener from
 * state slot 0, unboxes slots 1 to 4 as ints with Conversions.intValue, and passes them with the
 * join point in slot 5 to OnWebViewScrollListener.dispatchScrollChanged.
 */
package com.bramenia.tutor.module.lessonlist.base.listops;

import org.aspectj.runtime.internal.AroundClosure;

public class ProxyClosure extends AroundClosure {
    public ProxyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ScrollChildWebViewHelper.OnWebViewScrollListener.dispatchScrollChanged((ScrollChildWebViewHelper.OnWebViewScrollListener) state[0], org.aspectj.runtime.internal.Conversions.intValue(state[1]), org.aspectj.runtime.internal.Conversions.intValue(state[2]), org.aspectj.runtime.internal.Conversions.intValue(state[3]), org.aspectj.runtime.internal.Conversions.intValue(state[4]), (org.aspectj.lang.JoinPoint) state[5]);
        return null;
    }
}
