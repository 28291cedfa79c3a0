/*
 * Replays LessonHomeFragment.wrapCallExtraRenewEntryBody on run with the stored fragment,
 * ExtraRenewEntry and join point, returning null.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WrapCallExtraRenewEntry extends AroundClosure {
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Exceptions from the body propagate, since run declares throws Throwable.
        LessonHomeFragment.wrapCallExtraRenewEntryBody((LessonHomeFragment) state[0], (ExtraRenewEntry) state[1], (JoinPoint) state[2]);
        return null;
    }

    public WrapCallExtraRenewEntry(Object[] objArr) {
        super(objArr);
    }
}
