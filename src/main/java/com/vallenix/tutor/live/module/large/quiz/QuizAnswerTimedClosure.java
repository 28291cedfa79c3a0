/*
 * When around advice proceeds, run unboxes an int and a long from the captured state and passes
 * them, with the view, a QuizAnswerResult and the join point, to
 * MultiQuizModuleView.doUpdateKeynoteAndOptionsBar.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.QuizAnswerResult;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class QuizAnswerTimedClosure extends AroundClosure {
    public QuizAnswerTimedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MultiQuizModuleView.doUpdateKeynoteAndOptionsBar((MultiQuizModuleView) state[0], Conversions.intValue(state[1]),Conversions.longValue(state[2]),(QuizAnswerResult) state[3],(JoinPoint) state[4]);
        return null;
    }
}
