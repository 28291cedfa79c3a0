/*
 * Around-advice closure whose run forwards eight captured values to
 * MultiQuizModuleView.doInitCurrentPageState and returns null.
 */
package com.vallenix.tutor.live.module.large.quiz;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class QuizAnswerDetailClosure extends AroundClosure {
    public QuizAnswerDetailClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order is view, int, long, Map, int[][], int, boolean, join point; Conversions
        // unboxes the three primitive kinds, so a stored Long 5 arrives as long 5.
        MultiQuizModuleView.doInitCurrentPageState((MultiQuizModuleView) state[0], Conversions.intValue(state[1]),Conversions.longValue(state[2]),(Map) state[3],(int[][]) state[4],Conversions.intValue(state[5]),Conversions.booleanValue(state[6]),(JoinPoint) state[7]);
        return null;
    }
}
