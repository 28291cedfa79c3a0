/*
 * Turns incoming room user data into speaking-interaction steps for a view. onUserData sorts each
 * item by its numeric type, keeps the latest RoomConfig, pulls a SpeakingState out of page-state
 * or room-info data, and hands it to processSpeakingState. That method records the card id through
 * onCardIdChanged and then runs onSpeakingState, which maps the state code to prepareSpeaking,
 * startSpeaking, stopSpeaking or dismissing the view. Page state and room info are accepted in
 * both their lecture and small-room forms. Subclasses hook in by overriding the protected steps,
 * and init must run before a state 300 arrives because the end-of-speaking log uses
 * speakingHelper.
 */
package com.vallenix.tutor.live.highschool.module.speaking.mvp;

import android.support.annotation.NonNull;

import com.vallenix.tutor.live.common.mvp.BaseP;
import com.vallenix.tutor.live.engine.common.userdata.SpeakingState;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.userdata.PageState;
import com.vallenix.tutor.live.engine.lecture.userdata.RoomConfig;
import com.vallenix.tutor.live.engine.lecture.userdata.RoomInfo;
import com.vallenix.tutor.live.engine.lecture.userdata.StudentRoomConfig;
import com.vallenix.tutor.live.frog.FrogLogger;
import com.vallenix.tutor.live.frog.FrogLoggerFactory;
import com.vallenix.tutor.live.module.cornerstone.ChatPresenterContract;
import com.vallenix.tutor.live.module.large.stimulation.SelfRewardPresenter;
import com.vallenix.tutor.live.module.speaking.SpeakingHelper;
import com.vallenix.tutor.live.module.speaking.SpeakingLogHelper;
import com.vallenix.tutor.live.network.api.SpeakingApi;
import com.vallenix.tutor.live.room.large.BaseLargeRoom;
import com.vallenix.tutor.live.room.small.SmallRoom;

/**
 * 说话rank互动
 */

public abstract class BaseSpeakingPresenter extends BaseP<SpeakingContract.SpeakingView>
        implements SpeakingContract.SpeakingPresenter, ChatPresenterContract.Presenter {
    protected SpeakingApi speakingApi = new SpeakingApi();
    protected SpeakingState lastSpeakingState;
    protected RoomConfig latestRoomConfig;
    protected FrogLogger log;
    protected SpeakingHelper speakingHelper;

    /**
     * Card id of the current speaking round; it is set on each processed state and room info, and
     * reset to 0 when the teacher ends speaking.
     */
    protected long nowCardId = 0;
    protected long speakingCardId = 0;
    /**
     * True when a score was submitted for the current round; every state except 300 clears it, so
     * a 300 sees the value from before it and only logs the teacher's end while it is still false.
     */
    protected boolean hasSubmitScore;
    public BaseSpeakingPresenter() {
        log = FrogLoggerFactory.createLogger("speaking");
    }

    /**
     * Builds the helper whose log helper logTeacherEndSpeaking uses; speakingHelper stays null
     * until this runs.
     */
    public void init() {
        speakingHelper = new SpeakingHelper(new SpeakingLogHelper(SpeakingLogHelper.SpeakingType.OLD));
    }

    @Override
    public void attach(@NonNull SpeakingContract.SpeakingView view) {
        super.attach(view);
        // Registers this presenter with the view after the base attach, so the view can call back
        // into it.
        getV().setPresenter(this);
    }

    @Override
    protected Class<SpeakingContract.SpeakingView> getViewClass() {
        return SpeakingContract.SpeakingView.class;
    }

    @Override
    public void onUserData(IUserData userData) {
        if (userData == null) {
            return;
        }
        int type = userData.getType();
        switch (type) {
            case 260: // room config
                latestRoomConfig = (RoomConfig) userData;
                break;
            case 240: // page state
            case 1003:
                SpeakingState speakingStateFromPageState = getSpeakingStateFromPageState(userData);
                // A page state equal to lastSpeakingState is skipped; a null result passes on, and
                // processSpeakingState then ignores it.
                if ((lastSpeakingState != null && lastSpeakingState.equals(speakingStateFromPageState))) {
                    break;
                }
                processSpeakingState(speakingStateFromPageState);
                break;
            case 266: // student room config
                StudentRoomConfig studentRoomConfig = (StudentRoomConfig) userData;
                // Re-dispatches the wrapped RoomConfig through this same method, so it is handled
                // under its own type.
                onUserData(studentRoomConfig.getRoomConfig());
                break;

            case 128: // room info
            case 1002:
                SpeakingState speakingDataFromRoomInfo = getSpeakingStateFromRoomInfo(userData);
                if (speakingDataFromRoomInfo != null) {
                    // Room info only sets the card id and goes to the onSpeakingStateFromRoomInfo
                    // hook; it does not run onSpeakingState.
                    onCardIdChanged(speakingDataFromRoomInfo.getCardId());
                    onSpeakingStateFromRoomInfo(speakingDataFromRoomInfo);
                }
                break;
            case 1055: // speaking state
                SpeakingState speakingState = (SpeakingState) userData;
                processSpeakingState(speakingState);
                break;
            case 1061: // self reward
                SelfRewardPresenter.postTriggerEvent();
                break;
            default:
                break;
        }
    }

    /**
     * Hook for a speaking state found in room info; it is empty here.
     */
    protected void onSpeakingStateFromRoomInfo(SpeakingState speakingState) {

    }

    /**
     * Final so every state takes the same order: the card id is stored first, so the handlers and
     * the state 300 log see the new id.
     */
    final protected void processSpeakingState(SpeakingState speakingState) {
        if (speakingState != null) {
            onCardIdChanged(speakingState.getCardId());
            onSpeakingState(speakingState);
        }
    }

    protected void onSpeakingState(SpeakingState speakingState) {
        // Cleared before the switch, so any state but 300 starts the round with no submitted
        // score.
        resetHasSubmitScoreFlag(speakingState);
        int type = speakingState.getState();
            switch (type) {
                case 100:
                    prepareSpeaking(speakingState.getCardId());
                    break;
                case 200:
                    startSpeaking(speakingState.getCardId());
                    break;
                case 300:
                    // Logged before the reset so the event carries the ending card. For example, a
                    // state 300 with card id 7 sets nowCardId to 7, logs with 7, then sets it to 0
                    // and falls into the 250 branch to stop.
                    logTeacherEndSpeaking();
                    onCardIdChanged(0);
                    // falls through to stop speaking
                case 250:
                    stopSpeaking();
                    break;
                // State 0 only dismisses the view.
                case 0:
                    getV().dismiss();
                default:
                    break;
            }
    }

    private void resetHasSubmitScoreFlag(SpeakingState state) {
        if (state.getState() != 300) {
            hasSubmitScore = false;
        }
    }

    private void logTeacherEndSpeaking() {
        if (!hasSubmitScore) {
            speakingHelper.getLogHelper().logEvent("speaking/TeacherEndSpeaking", nowCardId, null);
        }
    }

    /**
     * Takes the page state from either the lecture or the small-room RoomInfo; any other type
     * gives null.
     */
    private SpeakingState getSpeakingStateFromRoomInfo(IUserData userData) {
        if (userData instanceof RoomInfo) {
            RoomInfo roomInfo = (RoomInfo) userData;
            return getSpeakingStateFromPageState(roomInfo.getPageState());

        } else if (userData instanceof com.vallenix.tutor.live.engine.small.userdata.RoomInfo) {
            com.vallenix.tutor.live.engine.small.userdata.RoomInfo roomInfo
                    = (com.vallenix.tutor.live.engine.small.userdata.RoomInfo) userData;
            return getSpeakingStateFromPageState(roomInfo.getPageState());
        }

        return null;
    }

    /**
     * Reads the SpeakingState from either kind of PageState; null input or any other type gives
     * null.
     */
    final protected SpeakingState getSpeakingStateFromPageState(IUserData pageState) {
        if (pageState == null) {
            return null;
        }
        if (pageState instanceof PageState) {
            return ((PageState) pageState).getSpeakingState();
        } else if (pageState instanceof com.vallenix.tutor.live.engine.small.userdata.PageState) {
            return ((com.vallenix.tutor.live.engine.small.userdata.PageState) pageState).getSpeakingState();
        }
        return null;
    }

    protected void onCardIdChanged(long cardId) {
        this.nowCardId = cardId;
    }

    protected void prepareSpeaking(long cardId) {

    }

    protected void startSpeaking(long cardId) {

    }

    /**
     * By default, stopping only dismisses the view.
     */
    protected void stopSpeaking() {
        getV().dismiss();
    }

    @Override
    public CharSequence getSpeakingText() {
        // Asks the current room for its text according to the room kind, checking large rooms
        // first; any other room gives an empty string.
        if (getRoomInterface().getRoom() instanceof BaseLargeRoom) {
            BaseLargeRoom room = (BaseLargeRoom) getRoomInterface().getRoom();
            return room.getSpeakingText();
        } else if (getRoomInterface().getRoom() instanceof SmallRoom) {
            SmallRoom room = (SmallRoom) getRoomInterface().getRoom();
            return room.getSpeakingText();
        }
        return "";
    }

    @Override
    public FrogLogger getDebugLog() {
        return log;
    }

    @Override
    public void sendStopMsg() {

    }

    /**
     * No rank is shown by default; LectureLiveSpeakingPresenter overrides this.
     */
    @Override
    public boolean isShowingRank() {
        return false;
    }
}
