/*
 * Defers SingleQuizPresenterClosure11.prepareBody so around advice on the loader's prepare can
 * proceed into it with the stored loader and join point.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for the question loader's prepare; state packs the loader and the join point.
 */
public class QuestionPrepareClosure extends AroundClosure {
    public QuestionPrepareClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Returns null because prepareBody yields no value.
        SingleQuizPresenterClosure11.prepareBody((SingleQuizPresenterClosure11) state[0], (JoinPoint) state[1]);
        return null;
    }
}
