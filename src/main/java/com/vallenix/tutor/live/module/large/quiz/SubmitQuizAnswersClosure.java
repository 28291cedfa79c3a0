/*
 * Lets AspectJ advice around answer submission resume into
 * SingleQuizPresenter$5.submitQuizAnswersBody with the captured call and answer map.
 */
package com.vallenix.tutor.live.module.large.quiz;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.Call;

public class SubmitQuizAnswersClosure extends AroundClosure {
    public SubmitQuizAnswersClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The raw Map in state[2] is passed on unchecked, so its key and value types rest on
        // whoever built the state.
        SingleQuizPresenter$5.submitQuizAnswersBody((SingleQuizPresenter$5) state[0], (Call) state[1], (Map) state[2], (JoinPoint) state[3]);
        return null;
    }
}
