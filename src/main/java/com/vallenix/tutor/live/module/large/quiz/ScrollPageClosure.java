/*
 * Lets AspectJ advice around a page scroll resume into QuizActionListener.scrollPageBody with two
 * int arguments captured in state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ScrollPageClosure extends AroundClosure {
    public ScrollPageClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[1] and state[2] are both unboxed by Conversions.intValue and passed in that order,
        // so swapping them swaps the body's parameters.
        QuizActionListener.scrollPageBody((QuizActionListener) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
