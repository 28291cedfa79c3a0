/*
 * When around advice proceeds, run unpacks the captured view, a boxed boolean, a QuizAnswerResult
 * and the join point, and passes them to
 * MultiQuizModuleView.doSetKeynotePageWhenEnterRoomToReport.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.QuizAnswerResult;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class QuizAnswerClosure2 extends AroundClosure {
    public QuizAnswerClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.booleanValue unboxes slot 1, because the state array stores primitives as
        // objects.
        MultiQuizModuleView.doSetKeynotePageWhenEnterRoomToReport((MultiQuizModuleView) state[0], Conversions.booleanValue(state[1]),(QuizAnswerResult) state[2],(JoinPoint) state[3]);
        return null;
    }
}
