/*
 * Returns LessonCardFragment.readPresenter's value unchanged. The fragment comes from state slot 0
 * and the join point from slot 1, and run's own args are not read.
 */
package com.bramenia.tutor.module.lessonhome.card;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetValueAClosure extends AroundClosure {
    public GetValueAClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LessonCardFragment ajc$this = (LessonCardFragment) state[0];
        return LessonCardFragment.readPresenter(ajc$this, (JoinPoint) state[1]);
    }
}
