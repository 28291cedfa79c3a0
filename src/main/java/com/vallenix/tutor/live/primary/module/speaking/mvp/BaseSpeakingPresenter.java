/*
 * Turns room user data into speaking-widget state and drives the speaking view from it. onUserData
 * switches on the numeric type: 260 seeds the config, 11001 carries live state changes, 128 and
 * 1002 restore state from room info, 240 and 1003 report page changes, and 11000 carries score
 * events. States go through processSpeakingState, which records the card id in nowCardId and then
 * lets onSpeakingState map the state to initSpeaking, startSpeaking or stopSpeaking. stopSpeaking
 * hides the view and reports the end through the callback. latestPageId, latestSpeakingConfigData
 * and lastSpeakingState persist across messages, and most hooks are empty for subclasses to fill.
 */
package com.vallenix.tutor.live.primary.module.speaking.mvp;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetEvent;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState;
import com.vallenix.tutor.live.engine.common.widget.config.SpeakingConfigWidgetData;
import com.vallenix.tutor.live.engine.common.widget.event.SpeakingEventWidgetData;
import com.vallenix.tutor.live.engine.common.widget.state.SpeakingStateWidgetData;
import com.vallenix.tutor.live.engine.small.userdata.PageState;
import com.vallenix.tutor.live.engine.small.userdata.RoomInfo;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers.UserDataHandler;
import com.vallenix.tutor.live.module.speaking2.SpeakingWidgets;
import com.vallenix.tutor.live.network.api.SpeakingApi;
import com.vallenix.tutor.live.room.large.BaseLargeRoom;
import com.vallenix.tutor.live.room.small.SmallRoom;

public abstract class BaseSpeakingPresenter extends RoomP<SpeakingContract.SpeakingView>
        implements UserDataHandler, SpeakingContract.SpeakingPresenter {
    protected SpeakingApi speakingApi = new SpeakingApi();
    /**
     * Receives onSpeakingEnd; detach sets it to null, so nothing is reported after detaching.
     */
    protected SpeakingContract.SpeakingCallback callback;
    /**
     * Config of the current page; every page or room-info message replaces it, possibly with null.
     */
    protected SpeakingConfigWidgetData latestSpeakingConfigData;
    /**
     * This class only reads it; BaseReplaySpeakingPresenter.onSpeakingState assigns it.
     */
    protected WidgetState<SpeakingStateWidgetData> lastSpeakingState;
    protected IDebugLog log = FrogLog.createLog("xSpeaking");
    /**
     * 0 means no card; onSpeakingEnd ignores card ids of 0 or below.
     */
    protected long nowCardId = 0;
    /**
     * Starts at 0, so the first page message with page 3 counts as a page change (0 != 3), but a
     * first page of 0 does not.
     */
    protected int latestPageId = 0;

    private boolean needCheckAudioPermission = true;

    /**
     * Passed to findSpeakingWidgetState for room-info and page messages; the replay presenters
     * override it to false.
     */
    protected boolean onlyParseWidget() {
        return true;
    }

    @Override
    public void attach(SpeakingContract.SpeakingView v) {
        super.attach(v);
        getV().setPresenter(this);
    }

    @Override
    public void detach() {
        super.detach();
        callback = null;
    }

    @Override
    protected Class<SpeakingContract.SpeakingView> getViewClass() {
        return SpeakingContract.SpeakingView.class;
    }

    @Override
    public void onUserData(IUserData userData) {
        switch (userData.getType()) {
            case 260: {
                // Only the first 260 message sets the config; later ones are ignored until page
                // messages replace it.
                if (latestSpeakingConfigData == null) {
                    latestSpeakingConfigData = SpeakingWidgets.toSpeakingConfigWidgetData((RoomConfig) userData);
                }
                break;
            }

            case 11001: {
                WidgetState<SpeakingStateWidgetData> widgetState = (WidgetState<SpeakingStateWidgetData>) userData;
                WidgetState<SpeakingStateWidgetData> speakingWidgetState = SpeakingWidgets.asSpeakingStateWidget(widgetState);
                // This check runs before processSpeakingState, so lastSpeakingState still holds
                // the previous state and its card id is reported.
                if (isTeacherEndSpeaking(lastSpeakingState, speakingWidgetState)) {
                    // 老师手动提交
                    onTeacherEndSpeaking(lastSpeakingState.getStateData().getCardId());
                }
                processSpeakingState(speakingWidgetState);
                break;
            }

            case 128:
            case 1002: {
                latestPageId = getPageId(userData);
                // The config lookup needs the page id found just above, so these two lines must
                // stay in this order.
                latestSpeakingConfigData = getSpeakingConfigData(latestPageId);
                WidgetState<SpeakingStateWidgetData> speakingWidgetState = SpeakingWidgets.findSpeakingWidgetState(userData, onlyParseWidget());
                if (speakingWidgetState != null) {
                    // 从RoomInfo中获取的widgetState，此刻我们就是那个来晚了的人：同步到当前最新卡片Id
                    onCardIdChanged(speakingWidgetState.getStateData().getCardId());
                    onSpeakingStateFromRoomInfo(speakingWidgetState);
                }
                break;
            }

            case 240:
            case 1003: {
                int pageId = getPageId(userData);
                // Compared before latestPageId is overwritten; unknown types yield -1, which also
                // counts as a change.
                boolean pageChanged = latestPageId != pageId;
                latestPageId = pageId;
                latestSpeakingConfigData = getSpeakingConfigData(pageId);
                WidgetState<SpeakingStateWidgetData> speakingWidgetState = SpeakingWidgets.findSpeakingWidgetState(userData, onlyParseWidget());
                // A page with no speaking data then goes through STATE_INIT, which calls
                // initSpeaking with that state's card id.
                if (speakingWidgetState == null) {
                    // PageState 可能不包含口语状态数据, 以初始状态设置
                    speakingWidgetState = SpeakingStateWidgetData.createSpeakingWidgetState(SpeakingStateWidgetData.createInitSpeakingStateData());
                }
                // The config is logged and audio permission checked only when the page changes and
                // the page has a config; permission is not checked while speaking is in progress
                // (STATE_ING).
                if (latestSpeakingConfigData != null && pageChanged) {
                    // 只在 pageChanged 时打一次
                    TagLogger.info(latestSpeakingConfigData.toString());
                    logAudioPermission();
                    if (needCheckAudioPermission && speakingWidgetState.getStateData().getState() != SpeakingStateWidgetData.STATE_ING) {
                        checkAudioPermission();
                    }
                }
                // The same state is not applied twice; a null lastSpeakingState never equals a
                // state, so that state is processed.
                if (!speakingWidgetState.equals(lastSpeakingState)) {
                    processSpeakingState(speakingWidgetState);
                }
                break;
            }
            case 11000: {
                WidgetEvent widgetData = (WidgetEvent)userData;
                // Events carrying other widget data are ignored.
                if (widgetData.getWidgetData() instanceof SpeakingEventWidgetData) {
                    SpeakingEventWidgetData speakingEventWidgetData = (SpeakingEventWidgetData) widgetData.getWidgetData();
                    TagLogger.info("speakingEventWidgetData " + speakingEventWidgetData);
                    onReceiveScoreResult(widgetData, speakingEventWidgetData);
                }
                break;
            }
        }
    }

    // 是否是老师手动提交口语状态
    private boolean isTeacherEndSpeaking(WidgetState<SpeakingStateWidgetData> lastSpeakingState, WidgetState<SpeakingStateWidgetData> currentSpeakingState) {
        // This is true only for the same card going from STATE_ING to any other state. A state change
        // that also changes the card id is not treated as a teacher end.
        return lastSpeakingState != null && currentSpeakingState != null
                && lastSpeakingState.getStateData().getCardId() == currentSpeakingState.getStateData().getCardId()
                && lastSpeakingState.getStateData().getState() == SpeakingStateWidgetData.STATE_ING
                && currentSpeakingState.getStateData().getState() != SpeakingStateWidgetData.STATE_ING;
    }

    /**
     * A null state is dropped. The card id is set before onSpeakingState, so stopSpeaking reports
     * the new card; a RANK state for card 5 leads to onSpeakingEnd(5).
     */
    protected final void processSpeakingState(WidgetState<SpeakingStateWidgetData> speakingState) {
        if (speakingState != null) {
            onCardIdChanged(speakingState.getStateData().getCardId());
            onSpeakingState(speakingState);
        }
    }

    protected void onSpeakingState(WidgetState<SpeakingStateWidgetData> speakingState) {
        TagLogger.info("speakingState " + speakingState.toString());
        // States outside these four do nothing here.
        switch (speakingState.getStateData().getState()) {
            case SpeakingStateWidgetData.STATE_INIT:
                initSpeaking(speakingState.getStateData().getCardId());
                break;
            case SpeakingStateWidgetData.STATE_ING: {
                startSpeaking(speakingState.getStateData().getCardId());
                break;
            }
            case SpeakingStateWidgetData.STATE_END: {
                // For STATE_END the card id is reset to 0 first, so onSpeakingEnd(0) does not call
                // the callback.
                onCardIdChanged(0);
                stopSpeaking();
                break;
            }
            // Unlike STATE_END, nowCardId is kept, so the callback gets the card id.
            case SpeakingStateWidgetData.STATE_RANK:
                stopSpeaking();
                break;
        }
    }

    protected void initSpeaking(long cardId) {
    }

    protected void startSpeaking(long cardId) {
    }

    private SpeakingConfigWidgetData getSpeakingConfigData(int pageId) {
        // Large and small rooms give their widget config list for the page; any other room type
        // passes null to findSpeakingConfigWidgetData.
        return SpeakingWidgets.findSpeakingConfigWidgetData(getRoomInterface().getRoom() instanceof BaseLargeRoom
                ? ((BaseLargeRoom) getRoomInterface().getRoom()).getWidgetConfigList(pageId)
                : getRoomInterface().getRoom() instanceof SmallRoom
                ? ((SmallRoom) getRoomInterface().getRoom()).getWidgetConfigList(pageId) : null);
    }

    protected void onCardIdChanged(long cardId) {
        nowCardId = cardId;
    }

    /**
     * The view is hidden before the end is reported with the current nowCardId.
     */
    public void stopSpeaking() {
        getV().hide();
        onSpeakingEnd(nowCardId);
    }

    protected void showStartSpeakingView() {
        getV().onSpeakingStop();
    }

    @Override
    public int getSpeakingProgress() {
        return 0;
    }

    @Override
    public int getSpeakingDuration() {
        return 0;
    }

    /**
     * Never returns null; it gives an empty string when there is no config or the config has no
     * text.
     */
    public CharSequence getSpeakingText() {
        String speakingText = latestSpeakingConfigData != null ? latestSpeakingConfigData.getSpeakingText() : null;
        return speakingText == null ? "" : speakingText;
    }

    @Override
    public IDebugLog getDebugLog() {
        return log;
    }

    /**
     * Room-info types (128, 1002) take their page state and call this method again with it, so a
     * null page state gives -1. Unknown types also give -1.
     */
    private int getPageId(IUserData userData) {
        if (userData == null) {
            return -1;
        }
        switch (userData.getType()) {
            case 240:
                return ((com.vallenix.tutor.live.engine.common.userdata.unified.PageState) userData).getPageId();
            case 128:
                return getPageId(((com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo) userData).getPageState());
            case 1003:
                return ((PageState) userData).getPageId();
            case 1002:
                return getPageId(((RoomInfo) userData).getPageState());
            default:
                return -1;
        }
    }

    /**
     * Read only on page changes, where it gates checkAudioPermission.
     */
    public void setNeedCheckAudioPermission(boolean needCheckAudioPermission) {
        this.needCheckAudioPermission = needCheckAudioPermission;
    }

    public void setCallback(SpeakingContract.SpeakingCallback callback) {
        this.callback = callback;
    }

    /**
     * Example: after STATE_END sets nowCardId to 0, stopSpeaking calls this with 0 and the
     * callback is skipped.
     */
    protected void onSpeakingEnd(long cardId) {
        if (callback != null && cardId > 0) {
            callback.onSpeakingEnd(cardId);
        }
    }

    protected void checkAudioPermission() {

    }

    protected void onTeacherEndSpeaking(long cardId) {
        // 老师手动提交
    }

    protected void onSpeakingStateFromRoomInfo(WidgetState<SpeakingStateWidgetData> speakingState) {
        // 从RoomInfo恢复当前语音状态，做一些特殊处理
    }

    protected void onReceiveScoreResult(WidgetEvent widgetEvent, SpeakingEventWidgetData speakingEventWidgetData) {

    }

    @Override
    public boolean isShowingRank() {
        return false;
    }

    @Override
    public void onSubmitErrorDialogShown(long cardId) {

    }

    @Override
    public void onGetResultErrorDialogShown(long cardId) {

    }

    protected void logAudioPermission() {
    }

    @Override
    public void sendStopMsg() {
    }
}
