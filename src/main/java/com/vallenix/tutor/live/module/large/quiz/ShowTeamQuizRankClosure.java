/*
 * Lets around advice proceed into MultiQuizPresenter.showTeamQuizRank_aroundBody52, replaying the
 * presenter, the QuizType, a long value and the join point captured in state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.engine.common.userdata.keynote.LectureSectionVO;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShowTeamQuizRankClosure extends AroundClosure {
    public ShowTeamQuizRankClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[2] is stored boxed and Conversions.longValue unboxes it to a long.
        MultiQuizPresenter.showTeamQuizRank_aroundBody52((MultiQuizPresenter) state[0], (LectureSectionVO.QuizType) state[1], Conversions.longValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
