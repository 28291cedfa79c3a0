/*
 * Defers recordResultAroundBody, reading the aspect from slot 0, a RecordControlViewModel from
 * slot 1 and the JoinPoint from slot 2.
 */
package com.bramenia.tutor.module.littleteacher;

import com.bramenia.tutor.module.littleteacher.viewmodel.RecordControlViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntryRecordResultClosure extends AroundClosure {
    public EntryRecordResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts assume that order, and run always answers with null because the body returns
        // nothing.
        LittleTeacherAspect.recordResultAroundBody((LittleTeacherAspect) state[0], (RecordControlViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
