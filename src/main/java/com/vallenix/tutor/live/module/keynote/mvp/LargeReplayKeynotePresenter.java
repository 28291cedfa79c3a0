/*
 * Replay large-room variant. It turns keynote logging off and never delays the first page.
 */
package com.vallenix.tutor.live.module.keynote.mvp;

import android.os.Message;

import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers;
import com.vallenix.tutor.live.room.large.BaseLargeRoom;

public class LargeReplayKeynotePresenter extends LargeKeynotePresenter implements UserDataHandlers.UserDataHandler {
    @Override
    protected boolean shouldLogKeynoteEvent() {
        return false;
    }

    @Override
    protected boolean shouldDelayShowingInitPage(int pageIdInitiatedByKeynote) {
        return false;
    }

    @Override
    protected String getTag() {
        return "LargeReplayKeynotePresenter";
    }

    /**
     * Message 19 jumps at once, with stopPlayer set to true, to the room's current page, so the
     * turn is not deferred through the page handler.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 19:
                BaseLargeRoom largeRoom = (BaseLargeRoom) getRoomInterface().getRoom();
                setCurrentPageId(largeRoom.getCurrentPageIdR(), true);
                break;
        }
    }
}
