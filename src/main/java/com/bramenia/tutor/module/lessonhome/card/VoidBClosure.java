/*
 * Runs LessonCardPresenter.fetchCardRecordsBody with the presenter from state slot 0 and the join
 * point from slot 1, then returns null.
 */
package com.bramenia.tutor.module.lessonhome.card;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VoidBClosure extends AroundClosure {
    public VoidBClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonCardPresenter ajc$this = (LessonCardPresenter) state[0];
        LessonCardPresenter.fetchCardRecordsBody(ajc$this, (JoinPoint) state[1]);
        return null;
    }
}
