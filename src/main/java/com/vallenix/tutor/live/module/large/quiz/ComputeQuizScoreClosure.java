/*
 * Lets AspectJ advice resume into SingleQuizPresenterClosure9.pageToQuestionIdAdvice and passes
 * its result back through proceed.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ComputeQuizScoreClosure extends AroundClosure {
    public ComputeQuizScoreClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The page value is cast to Integer, not unboxed, so a null in state[1] reaches the body
        // unchanged.
        return SingleQuizPresenterClosure9.pageToQuestionIdAdvice((SingleQuizPresenterClosure9) state[0], (Integer) state[1], (JoinPoint) state[2]);
    }
}
