/*
 * Lets AspectJ advice around rank data resume into SingleQuizPresenterClosure8.onRankDataAdvice
 * with the CorrectCountRank captured in state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.CorrectCountRank;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowCorrectRankClosure extends AroundClosure {
    public ShowCorrectRankClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The state array holds the instance, the rank data and the join point, and the advice
        // result is discarded.
        SingleQuizPresenterClosure8.onRankDataAdvice((SingleQuizPresenterClosure8) state[0], (CorrectCountRank) state[1], (JoinPoint) state[2]);
        return null;
    }
}
