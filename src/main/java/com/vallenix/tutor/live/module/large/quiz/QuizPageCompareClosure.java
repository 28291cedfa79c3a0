/*
 * Around-advice closure for a PageQuestion comparison: run calls
 * PageQuestionComparator.compareBody on the comparator and the two questions captured in state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.PageQuestion;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class QuizPageCompareClosure extends AroundClosure {
    public QuizPageCompareClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // run must return Object, so Conversions.intObject boxes the int result; a comparison
        // yielding -1 reaches the advice as an Integer of -1.
        return Conversions.intObject(PageQuestionComparator.compareBody((PageQuestionComparator) state[0], (PageQuestion) state[1], (PageQuestion) state[2],(JoinPoint) state[3]));
    }
}
