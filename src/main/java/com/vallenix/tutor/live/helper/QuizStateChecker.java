/*
 * Two static checks on live quiz data: whether a single-question quiz counts as active, and
 * whether a lecture section is an exercise question.
 */
package com.vallenix.tutor.live.helper;

import com.vallenix.tutor.live.engine.common.userdata.keynote.LectureSectionVO;
import com.vallenix.tutor.live.engine.common.userdata.type.KeynoteSectionVOType;
import com.vallenix.tutor.live.engine.common.userdata.type.QuestionVORole;
import com.vallenix.tutor.live.engine.interfaces.ISingleQuestionQuizState;
import com.vallenix.tutor.live.engine.small.userdata.singlequestionquiz.SingleQuestionQuizState;

public class QuizStateChecker {

    /**
     * Both ING and STOPPED count as active, so a stopped quiz still returns true; every other
     * state returns false. A null state throws when getState is called.
     */
    public static boolean isQuizActive(SingleQuestionQuizState state){
        if(state.getState() == ISingleQuestionQuizState.State.ING ||
                state.getState() == ISingleQuestionQuizState.State.STOPPED){
            return true;
        }

        return false;
    }

    /**
     * Null returns false. Otherwise both conditions must hold, a QUESTION-type section with the
     * EXERCISE role, so questions with any other role return false.
     */
    public static boolean isExerciseQuestion(LectureSectionVO vo){
        if(vo == null){
            return false;
        }
        if(vo.getType() == KeynoteSectionVOType.QUESTION && vo.getQuestionRole() == QuestionVORole.EXERCISE){
            return true;
        }

        return false;
    }

}
