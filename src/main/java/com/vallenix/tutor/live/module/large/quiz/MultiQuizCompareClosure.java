package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.PageQuestion;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for the page order of MultiQuizModuleView; state packs the target, its arguments and the join point, in the caller's order.
 */
public class MultiQuizCompareClosure extends AroundClosure {
    public MultiQuizCompareClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return PageQuestionComparator.compareBody((PageQuestionComparator) state[0], (PageQuestion) state[1], (PageQuestion) state[2], (JoinPoint) state[3]);
    }
}
