/*
 * Replays LessonHomeFragment.wrapCallSummaryParamsBody on run with the stored
 * InRoomSummaryDialogParams, returning null.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WrapCallSummaryParams extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order is fragment, params, join point; a mismatch fails at the cast.
        LessonHomeFragment.wrapCallSummaryParamsBody((LessonHomeFragment) state[0], (InRoomSummaryDialogParams) state[1], (JoinPoint) state[2]);
        return null;
    }

    public WrapCallSummaryParams(Object[] objArr) {
        super(objArr);
    }
}
