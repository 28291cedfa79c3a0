/*
 * Sets guidance visibility on a constraint layout through the static fragment method, using the
 * fragment, layout, flag and join point stored in the closure state.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConstraintLayoutClosure extends AroundClosure {
    public ConstraintLayoutClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The flag in slot two is boxed in the state array and must be unboxed before the call.
        HomeLessonListFragment.setGuidanceVisible((HomeLessonListFragment) state[0], (ConstraintLayout) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
