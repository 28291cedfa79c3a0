/*
 * When around advice proceeds, run unpacks six captured slots, view, AsyncDataCallback, int,
 * QuizType, boolean and join point, and passes them to MultiQuizModuleView.doShowTeamQuizRank.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback;
import com.vallenix.tutor.live.engine.common.userdata.keynote.LectureSectionVO;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class QuizSectionIndexClosure extends AroundClosure {
    public QuizSectionIndexClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The int in slot 2 and the boolean in slot 4 are stored boxed and unboxed by Conversions;
        // any Throwable from the call propagates out of run.
        MultiQuizModuleView.doShowTeamQuizRank((MultiQuizModuleView) state[0],(AsyncDataCallback) state[1],Conversions.intValue(state[2]),(LectureSectionVO.QuizType) state[3],Conversions.booleanValue(state[4]),(JoinPoint) state[5]);
        return null;
    }
}
