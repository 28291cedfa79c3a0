/*
 * Closure that LiveAspect runs for an answer change: run ignores its args parameter and calls
 * CxClosure.handleAnswerChanged with the listener, question, answer and join point stored at
 * indices 0 to 3 of its state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.PageQuestion;
import com.vallenix.tutor.live.data.quiz.UserAnswer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserAnsweredClosure extends AroundClosure {

    public UserAnsweredClosure(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        CxClosure.handleAnswerChanged((CxClosure) state[0], (PageQuestion) state[1], (UserAnswer) state[2], (JoinPoint) state[3]);
        // Returns null because the handler returns nothing.
        return null;
    }
}
