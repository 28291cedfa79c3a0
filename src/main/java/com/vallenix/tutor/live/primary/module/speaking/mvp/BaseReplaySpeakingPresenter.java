/*
 * Plays back recorded speaking-widget state. Type 1055 user data is turned into a widget state and
 * sent through the shared processSpeakingState path, after the base presenter has handled the same
 * message. In replay, each state only shows or hides the view. Room-info restores go through the
 * same onSpeakingState. onlyParseWidget returns false, so the base presenter's widget lookup gets
 * false in replay.
 */
package com.vallenix.tutor.live.primary.module.speaking.mvp;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.common.userdata.SpeakingState;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState;
import com.vallenix.tutor.live.engine.common.widget.state.SpeakingStateWidgetData;
import com.vallenix.tutor.live.module.speaking2.SpeakingWidgets;

public abstract class BaseReplaySpeakingPresenter extends BaseSpeakingPresenter {
    @Override
    public void onUserData(IUserData userData) {
        super.onUserData(userData);
        // This check runs after super.onUserData, so for type 1055 the base switch has already
        // run.
        if (userData.getType() == 1055) {
            processSpeakingState(SpeakingWidgets.toSpeakingWidgetState((SpeakingState) userData));
        }
    }

    /**
     * This override does not call super, so STATE_END neither resets nowCardId nor reaches
     * onSpeakingEnd, and the callback is never told a card ended during replay.
     */
    @Override
    protected void onSpeakingState(WidgetState<SpeakingStateWidgetData> speakingState) {
        // The state is stored before the null check, so a null state clears lastSpeakingState. The
        // base presenter compares new states with lastSpeakingState for teacher-end detection and
        // for its equals check.
        lastSpeakingState = speakingState;
        if (speakingState == null) {
            return;
        }
        int state = speakingState.getStateData().getState();
        TagLogger.info("speakingState " + state + " " + speakingState.toString());
        // Replay only shows or hides the view; no recording starts or stops here, and states other
        // than STATE_INIT, STATE_ING, STATE_RANK and STATE_END are ignored.
        switch (state) {
            case SpeakingStateWidgetData.STATE_ING: {
                showStartSpeakingView();
                break;
            }
            case SpeakingStateWidgetData.STATE_INIT:
            case SpeakingStateWidgetData.STATE_RANK:
            case SpeakingStateWidgetData.STATE_END:
                getV().hide();
                break;
        }
    }

    @Override
    protected void onSpeakingStateFromRoomInfo(WidgetState<SpeakingStateWidgetData> speakingState) {
        // A null state returns before super, so neither the hook nor onSpeakingState sees it.
        if (speakingState == null) {
            return;
        }
        // The base hook runs first, then the state is applied to the view.
        super.onSpeakingStateFromRoomInfo(speakingState);
        onSpeakingState(speakingState);
    }

    @Override
    public void stopSpeakingManager() {

    }

    @Override
    protected boolean onlyParseWidget() {
        return false;
    }

    public final boolean isReplay() {
        return true;
    }
}
