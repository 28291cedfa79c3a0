/*
 * Lets around advice proceed into the submit-click body of QuizActionListener$1$1.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuizAnswerClosure extends AroundClosure {
    public QuizAnswerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 holds the listener instance, slot 1 the JoinPoint; nothing is returned.
        QuizActionListener$1$1.__submitClickBody((QuizActionListener$1$1) state[0], (JoinPoint) state[1]);
        return null;
    }
}
