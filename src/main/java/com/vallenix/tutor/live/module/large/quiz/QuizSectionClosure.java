/*
 * Around-advice closure: run forwards the captured view, AsyncDataCallback, QuizType, two booleans
 * and join point to MultiQuizModuleView.doShowMultiQuizReport, then returns null.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback;
import com.vallenix.tutor.live.engine.common.userdata.keynote.LectureSectionVO;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class QuizSectionClosure extends AroundClosure {
    public QuizSectionClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 3 and 4 are both unboxed with Conversions.booleanValue, so their order in the
        // state array must match the order of the two boolean parameters.
        MultiQuizModuleView.doShowMultiQuizReport((MultiQuizModuleView) state[0],(AsyncDataCallback) state[1],(LectureSectionVO.QuizType) state[2],Conversions.booleanValue(state[3]),Conversions.booleanValue(state[4]),(JoinPoint) state[5]);
        return null;
    }
}
