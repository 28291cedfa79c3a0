/*
 * Calls LessonCardPresenter.writeView with the presenter from state slot 0, the CardRecordView
 * cast from slot 1 and the join point from slot 2, then returns null.
 */
package com.bramenia.tutor.module.lessonhome.card;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ModelAClosure extends AroundClosure {

    public ModelAClosure(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonCardPresenter ajc$this = (LessonCardPresenter) state[0];
        Object param1 = state[1];
        LessonCardPresenter.writeView(ajc$this, (CardRecordView) param1, (JoinPoint) state[2]);
        return null;
    }
}
