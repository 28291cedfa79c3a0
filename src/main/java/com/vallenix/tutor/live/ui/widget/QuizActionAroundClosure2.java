/*
 * AspectJ around-closure that forwards its captured wrapper and join point to
 * QuizActionViewWrapper.closeQuizQuestionBody and always returns null.
 */
package com.vallenix.tutor.live.ui.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuizActionAroundClosure2 extends AroundClosure {

    public QuizActionAroundClosure2(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) throws Throwable {
        final Object[] state = this.state;
        // The slot order is fixed: state[0] is the wrapper and state[1] is the join point.
        QuizActionViewWrapper.closeQuizQuestionBody((QuizActionViewWrapper)state[0], (JoinPoint)state[1]);
        return null;
    }
}
