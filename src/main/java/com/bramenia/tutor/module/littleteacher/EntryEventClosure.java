/*
 * Replays eventAroundBody with a LittleTeacherWebEvent that sits between the aspect and the
 * JoinPoint in the state array.
 */
package com.bramenia.tutor.module.littleteacher;

import com.bramenia.tutor.module.littleteacher.viewmodel.LittleTeacherWebAppViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntryEventClosure extends AroundClosure {
    public EntryEventClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The event type is nested in LittleTeacherWebAppViewModel, which is why that class is
        // imported.
        LittleTeacherAspect.eventAroundBody((LittleTeacherAspect) state[0], (LittleTeacherWebAppViewModel.LittleTeacherWebEvent) state[1], (JoinPoint) state[2]);
        return null;
    }
}
