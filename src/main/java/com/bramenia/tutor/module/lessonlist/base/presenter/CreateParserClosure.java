/*
 * AspectJ around closure built by BaseLessonListPresenter.getParser; run takes the presenter and
 * join point from state and returns the parser from getDataParserBody.
 */
package com.bramenia.tutor.module.lessonlist.base.presenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateParserClosure extends AroundClosure {
    public CreateParserClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return BaseLessonListPresenter.getDataParserBody((BaseLessonListPresenter) state[0], (JoinPoint) state[1]);
    }
}
