/*
 * Wraps recordReleaseAroundBody as an AroundClosure; run rebuilds the aspect,
 * RecordControlViewModel and JoinPoint from state slots 0, 1 and 2.
 */
package com.bramenia.tutor.module.littleteacher;

import com.bramenia.tutor.module.littleteacher.viewmodel.RecordControlViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntryRecordReleaseClosure extends AroundClosure {
    public EntryRecordReleaseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The view model is passed on exactly as stored, and run yields null after the void call.
        LittleTeacherAspect.recordReleaseAroundBody((LittleTeacherAspect) state[0], (RecordControlViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
