package com.bramenia.tutor.module.webview.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** AspectJ around closure: invokes the original body with the captured target, arguments and join point. */
public class LongRangeClosure extends AroundClosure {
    public LongRangeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 1 and 2 hold boxed longs. Conversions.longValue unboxes them, so the state array
        // must never carry raw primitives.
        SaveImageDownloadCallback.longRangeAroundBody((SaveImageDownloadCallback) state[0], Conversions.longValue(state[1]), Conversions.longValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
