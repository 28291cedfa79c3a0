/*
 * Live large-room variant. It turns keynote event logging on and holds back the first page on
 * entering the room while an exercise is ongoing.
 */
package com.vallenix.tutor.live.module.keynote.mvp;

import com.vallenix.tutor.live.helper.ExercisePageStore;
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers;
import com.vallenix.tutor.live.room.large.BaseLargeRoom;

public class LargeLiveKeynotePresenter extends LargeKeynotePresenter implements UserDataHandlers.UserDataHandler {

    @Override
    protected boolean shouldLogKeynoteEvent() {
        return true;
    }

    @Override
    protected String getTag() {
        return "LargeLiveKeynotePresenter";
    }

    /**
     * No ongoing exercise gives false. The unified quiz engine always delays. The older engine
     * returns false when no exercise page is stored (-1); otherwise it delays when both pages map
     * to the same question id or to questions of one quiz.
     */
    @Override
    protected boolean shouldDelayShowingInitPage(int pageIdInitiatedByKeynote) {
        BaseLargeRoom largeRoom = (BaseLargeRoom) getRoomInterface().getRoom();
        if (!largeRoom.isExerciseOngoingR()) {
            return false;
        }
        boolean isNewEngine = largeRoom.usingUnifiedQuiz();
        if (isNewEngine) {
            return true;
        }
        int currentExercisePageId = ExercisePageStore.getLivePage(getEpisodeId());
        if (currentExercisePageId == -1) {
            return false;
        }
        int currentNcuId = largeRoom.getQuiestionIdOfPage(currentExercisePageId);
        int keynoteNcuId = largeRoom.getQuiestionIdOfPage(pageIdInitiatedByKeynote);
        // delay while the page belongs to the quiz of the ongoing exercise
        return currentNcuId == keynoteNcuId || largeRoom.allQuestionsInSameQuiz(currentNcuId, keynoteNcuId);
    }
}
