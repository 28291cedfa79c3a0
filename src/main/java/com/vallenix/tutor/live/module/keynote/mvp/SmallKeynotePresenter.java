/*
 * Small-room variant. User data of type 1003 carries a page state and moves to its page through
 * the deferred path. The current stroke is hidden while the keynote load dialog is shown and
 * restored when it is hidden; keynote event logging is off.
 */
package com.vallenix.tutor.live.module.keynote.mvp;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.small.userdata.PageState;
import com.vallenix.tutor.live.mediator.a.StrokeListener;
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers;

public class SmallKeynotePresenter extends KeynotePresenter implements UserDataHandlers.UserDataHandler {
    @Override
    protected String getTag() {
        return "SmallKeynotePresenter";
    }

    @Override
    protected boolean shouldLogKeynoteEvent() {
        return false;
    }

    private StrokeListener getStrokeService() {
        return service(StrokeListener.class);
    }

    @Override
    public void onUserData(IUserData data) {
        if (data == null) {
            return;
        }

        if (data.getType() == 1003) {
            setCurrentPageId(((PageState) data).getPageId(), false);
        }
    }

    /**
     * The base method is called first; it logs nothing here because shouldLogKeynoteEvent is
     * false. The stroke is shown exactly when the dialog is not, if a stroke service exists.
     */
    @Override
    public void onKeynoteLoadDialog(boolean show) {
        super.onKeynoteLoadDialog(show);
        if (getStrokeService() != null) {
            getStrokeService().setShouldShowCurrentStroke(!show);
        }
    }
}
