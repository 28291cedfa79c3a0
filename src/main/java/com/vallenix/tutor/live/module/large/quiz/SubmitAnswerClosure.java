/*
 * Lets around advice proceed into submitAnswer of SingleQuizPresenter with a long and a
 * UserQuizAnswer.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.UserQuizAnswer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SubmitAnswerClosure extends AroundClosure {
    public SubmitAnswerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 is unboxed by Conversions.longValue, reading null as 0L; slot 2 is the answer and
        // slot 3 the JoinPoint.
        SingleQuizPresenter.submitAnswer_aroundBody40((SingleQuizPresenter) state[0], Conversions.longValue(state[1]), (UserQuizAnswer) state[2], (JoinPoint) state[3]);
        return null;
    }
}
