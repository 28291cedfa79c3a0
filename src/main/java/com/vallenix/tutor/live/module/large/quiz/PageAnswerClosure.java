/*
 * Around closure that ignores its run args and casts its captured state to a
 * SingleQuizAnswerListener, a QuizReport, a PageQuestion and a join point, in that order. It
 * passes them to SingleQuizAnswerListener.answerBody and returns null.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.PageQuestion;
import com.vallenix.tutor.live.data.quiz.QuizReport;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PageAnswerClosure extends AroundClosure {

    public PageAnswerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        SingleQuizAnswerListener singleQuizAnswerListener = (SingleQuizAnswerListener) state[0];
        SingleQuizAnswerListener.answerBody(singleQuizAnswerListener, (QuizReport) state[1], (PageQuestion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
