/*
 * Defers viewModelBindAroundBody, carrying the aspect, a LittleTeacherWebAppViewModel and a
 * JoinPoint in state slots 0 to 2.
 */
package com.bramenia.tutor.module.littleteacher;

import com.bramenia.tutor.module.littleteacher.viewmodel.LittleTeacherWebAppViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntryViewModelBindClosure extends AroundClosure {
    public EntryViewModelBindClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 must hold the web-app view model, not the record or state-holder one, or this
        // cast fails.
        LittleTeacherAspect.viewModelBindAroundBody((LittleTeacherAspect) state[0], (LittleTeacherWebAppViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
