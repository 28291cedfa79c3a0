/*
 * Lets AspectJ advice resume into QuizInfo.countCorrectBody, reading the instance and join point
 * from the captured state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CountCorrectClosure extends AroundClosure {
    public CountCorrectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // run must return an Object, so Conversions.intObject boxes the int count; a count of 3,
        // for example, comes back as an Integer of 3.
        return Conversions.intObject(SingleQuizModuleView.QuizInfo.countCorrectBody((SingleQuizModuleView.QuizInfo) state[0], (JoinPoint) state[1]));
    }
}
