/*
 * Proceeds into the user-answered body of QuizActionListener$1$1 for one PageQuestion and its
 * UserAnswer.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.PageQuestion;
import com.vallenix.tutor.live.data.quiz.UserAnswer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuizAnswerRecordClosure extends AroundClosure {
    public QuizAnswerRecordClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are 0 listener instance, 1 PageQuestion, 2 UserAnswer, 3 JoinPoint; the order must
        // match how the state array was filled.
        QuizActionListener$1$1.__userAnsweredBody((QuizActionListener$1$1) state[0], (PageQuestion) state[1], (UserAnswer) state[2], (JoinPoint) state[3]);
        return null;
    }
}
