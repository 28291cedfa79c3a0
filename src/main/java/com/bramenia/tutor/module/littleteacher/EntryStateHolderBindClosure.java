/*
 * Defers stateHolderBindAroundBody, carrying the aspect, a LittleTeacherViewModel and a JoinPoint
 * in state slots 0 to 2.
 */
package com.bramenia.tutor.module.littleteacher;

import com.bramenia.tutor.module.littleteacher.viewmodel.LittleTeacherViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntryStateHolderBindClosure extends AroundClosure {
    public EntryStateHolderBindClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // This closure takes LittleTeacherViewModel, not the web-app or record view models, so
        // slot 1 must hold that type.
        LittleTeacherAspect.stateHolderBindAroundBody((LittleTeacherAspect) state[0], (LittleTeacherViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
