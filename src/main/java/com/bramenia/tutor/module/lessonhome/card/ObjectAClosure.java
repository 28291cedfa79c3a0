/*
 * Returns LessonCardPresenter.readView's result unchanged, with the presenter from state slot 0
 * and the join point from slot 1.
 */
package com.bramenia.tutor.module.lessonhome.card;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ObjectAClosure extends AroundClosure {

    public ObjectAClosure(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonCardPresenter ajc$this = (LessonCardPresenter) state[0];
        return LessonCardPresenter.readView(ajc$this, (JoinPoint) state[1]);
    }
}
