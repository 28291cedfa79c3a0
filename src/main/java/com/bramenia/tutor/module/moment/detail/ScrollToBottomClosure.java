/*
 * Forwards a scroll request to MomentDetailFragment.scrollToBottom_aroundBody40, unboxing the
 * delay from state slot 1 with Conversions.longValue before the call.
 */
package com.bramenia.tutor.module.moment.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ScrollToBottomClosure extends AroundClosure {
    public ScrollToBottomClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MomentDetailFragment ajc$this = (MomentDetailFragment) state[0];
        long delay = Conversions.longValue(state[1]);
        JoinPoint joinPoint = (JoinPoint) state[2];
        MomentDetailFragment.scrollToBottom_aroundBody40(ajc$this, delay, joinPoint);
        return null;
    }
}
