/*
 * Runs LessonCardFragment.showLoadingInner with the fragment in state slot 0 and the join point in
 * slot 1, then returns null.
 */
package com.bramenia.tutor.module.lessonhome.card;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VoidEClosure extends AroundClosure {

    public VoidEClosure(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonCardFragment ajc$this = (LessonCardFragment) state[0];
        LessonCardFragment.showLoadingInner(ajc$this, (JoinPoint) state[1]);
        return null;
    }
}
