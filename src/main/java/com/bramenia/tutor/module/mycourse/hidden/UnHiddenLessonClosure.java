/*
 * Closure that, when run, starts restoring a hidden lesson for the aspect wrapping
 * doUnHiddenLesson.
 */
package com.bramenia.tutor.module.mycourse.hidden;

import com.bramenia.tutor.module.mycourse.model.LessonProductListItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UnHiddenLessonClosure extends AroundClosure {
    public UnHiddenLessonClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] _state) throws Throwable {
        Object _self = this.state[0];
        // Slot 1 is the item that the confirmation dialog callback accepted, cast back to
        // LessonProductListItem.
        HiddenProductListFragment.unHiddenLessonAdvice((HiddenProductListFragment) _self, (LessonProductListItem) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
