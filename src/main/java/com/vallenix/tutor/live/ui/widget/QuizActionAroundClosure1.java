/*
 * AspectJ around-closure that replays captured join-point state by forwarding it to a static
 * QuizActionViewWrapper method.
 */
package com.vallenix.tutor.live.ui.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuizActionAroundClosure1 extends AroundClosure {

    public QuizActionAroundClosure1(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) throws Throwable {
        final Object[] state = this.state;
        // The casts rely on the constructor's array holding the wrapper, the question info and the
        // join point in that order.
        QuizActionViewWrapper.applyQuizQuestion((QuizActionViewWrapper)state[0], (QuizActionViewWrapper.QuizQuestionInfo)state[1], (JoinPoint)state[2]);
        return null;
    }
}
