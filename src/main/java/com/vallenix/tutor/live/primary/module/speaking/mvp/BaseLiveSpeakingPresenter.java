/*
 * Runs the speaking widget in a live room. Room-info states and card ids that arrive before the
 * room is entered are parked in lastSpeakingState and cardIdFromRoomInfo, and onRoomEntered
 * replays them. For a card, checkSpeakingStatus first asks the server for an existing score. A 404
 * leads to startSpeaking, which for non-admins reaches doStartSpeaking, where a SpeakingController
 * is created or reused, given a channel request and a listener, and started. Score events come
 * back through onReceiveScoreResult, which updates the view, posts reward toasts and may show a
 * low-volume prompt, while per-card SpeakingSession objects collect tags, flags and error codes.
 * init must run before attach, because attach uses the socket logger that init creates.
 */
package com.vallenix.tutor.live.primary.module.speaking.mvp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Message;

import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.fragment.app.FragmentActivity;

import com.vallenix.engine.sdk.api.RecordingMicrophoneInfo;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.audio.PermissionRequester;
import com.vallenix.tutor.live.common.helper.RoleHelper;
import com.vallenix.tutor.live.common.util.PermissionRationaleHandler;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.common.util.TimeUtils;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetEvent;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState;
import com.vallenix.tutor.live.engine.common.widget.config.SpeakingConfigWidgetData;
import com.vallenix.tutor.live.engine.common.widget.event.SpeakingEventWidgetData;
import com.vallenix.tutor.live.engine.common.widget.state.SpeakingStateWidgetData;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.helper.PermissionDialogHelper;
import com.vallenix.tutor.live.module.reward.RewardEvents;
import com.vallenix.tutor.live.module.reward.WebLoadConfig;
import com.vallenix.tutor.live.module.ringplayer.RingPlayer;
import com.vallenix.tutor.live.module.ringplayer.RingPlayerListener;
import com.vallenix.tutor.live.module.speaking.AbstractSpeakingChannel;
import com.vallenix.tutor.live.module.speaking.ParrotChannel;
import com.vallenix.tutor.live.module.speaking.ReciteChannel;
import com.vallenix.tutor.live.module.speaking.SpeakingLogHelper;
import com.vallenix.tutor.live.module.speaking.SpeakingScore;
import com.vallenix.tutor.live.module.speaking.SpeakingSession;
import com.vallenix.tutor.live.module.speaking.SpeakingSession2;
import com.vallenix.tutor.live.module.speaking.SpeakingSocketListener;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.network.RetryCallback;
import com.vallenix.tutor.live.room.engine.AudioRecorderProvider;
import com.vallenix.tutor.live.speaking.DownstreamMessage;
import com.vallenix.tutor.live.speaking.SpeakingController;
import com.vallenix.tutor.live.speaking.connection.WebSocketFailure;
import com.bramenia.android.common.helper.GsonHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

/**
 * Subclasses always get the live flow: isReplay is final and returns false.
 */
public abstract class BaseLiveSpeakingPresenter extends BaseSpeakingPresenter {
    /**
     * Separates "no score yet" from every other score-lookup error in checkSpeakingStatus.
     */
    private static final int HTTP_CODE_404 = 404;
    /**
     * Held weakly; each use checks get() for null first, and checkAudioPermission casts it to
     * FragmentActivity, so that path needs a FragmentActivity.
     */
    private WeakReference<Activity> activity;
    /**
     * Created on the first doStartSpeaking and reused for later cards after a stop. detach
     * releases it and sets it to null, so it is null before the first start and after detach,
     * which is why most callers check it first.
     */
    private SpeakingController speakingManager;
    /**
     * Card id from room info that was received before room entry; 0 means nothing is pending, and
     * onRoomEntered resets it to 0 after replaying it.
     */
    private long cardIdFromRoomInfo = 0;
    /**
     * Set by onRoomEntered when message 0 arrives. Until then, states are only stored and
     * startSpeaking returns early.
     */
    private boolean roomEntered;
    /**
     * True from doStartSpeaking until stopSpeaking, a score event or a socket failure. While true,
     * score-lookup errors are ignored, and the ding end callback only resets the view while it is
     * true.
     */
    private boolean isSpeaking = false;
    /**
     * Reset to true on every start. It is cleared by a volume reading above 2 or by a failed
     * recording start. If it is still true when a zero-star score arrives for the current card,
     * the permission dialog is shown.
     */
    private boolean needLowVolumeTips = true;
    /**
     * Plays the start ding. initSpeaking clears its callbacks on each card change, and detach
     * releases it.
     */
    private RingPlayer ringPlayer = new RingPlayer();
    /**
     * Created in init, registered on the bus in attach and unregistered in detach.
     */
    private SpeakingSocketListener webSocketLogger;
    /**
     * Score types that may trigger the low-volume prompt in onReceiveScoreResult; GROUP is not
     * listed, so group scores never show it.
     */
    private static List<SpeakingEventWidgetData.ScoreType> showLowVolumeTypeList = new ArrayList<>(Arrays.asList(
            SpeakingEventWidgetData.ScoreType.ENGLISH,
            SpeakingEventWidgetData.ScoreType.CHINESE,
            SpeakingEventWidgetData.ScoreType.VIDEO_INTERACTION,
            SpeakingEventWidgetData.ScoreType.CHINESE_RECITE,
            SpeakingEventWidgetData.ScoreType.DYNAMIC_WEB_APP_SPEAKING));
    private SpeakingSession2 speakingHelper; // 语音评测 log 帮助类
    /**
     * One session per card id, filled by getSession. Tags, flags, status and error codes written
     * at different times for the same card all land on one object.
     */
    private final LongSparseArray<SpeakingSession> sessions = new LongSparseArray<>();
    /**
     * Read from room info in init and sent with every score lookup.
     */
    protected int episodeId;
    /**
     * Read in init, sent with lookups and channel requests, and reset to 0 in detach.
     */
    protected int teamId;
    /**
     * Sent as the speakingParamVersion parameter on every channel request.
     */
    private static final int SPEAKING_PARAM_VERSION = 1;

    // 录音是否已成功开始
    private boolean canStartRecording = true;

    /**
     * Separate log, written only when ding playback fails.
     */
    private IDebugLog diSoundLog = FrogLog.createLog("playDiSound");



    /**
     * Must run before attach and before any speaking, because it reads the ids from room info and
     * builds the log helper and socket listener that later calls use.
     */
    public void init(Activity activity){
        this.activity = new WeakReference<>(activity);
        this.episodeId = getRoomInterface().getRoomInfo().getEpisodeId();
        this.teamId = getRoomInterface().getRoomInfo().getTeamId();
        speakingHelper = new SpeakingSession2(new SpeakingLogHelper(SpeakingLogHelper.SpeakingType.WIDGET));
        webSocketLogger = new SpeakingSocketListener(speakingHelper, episodeId);

    }



    /**
     * Looked up from the service registry on each call; used to build the controller and, in
     * playDiSound, to check that a recorder exists.
     */
    private AudioRecorderProvider getAudioRecorderProvider() {
        return service(AudioRecorderProvider.class);
    }



    /**
     * Every downstream message ends the current card: the submit view is reset, speaking ends for
     * nowCardId, recording stops and the sender pauses.
     */
    private void onDownstreamMessage(DownstreamMessage downstreamMessage) {
        getV().onSubmitReset();
        onSpeakingEnd(nowCardId);
        speakingManager.stopRecording();
        speakingManager.pauseSender();
    }


    /**
     * The socket logger is registered only after the base attach, so init must already have
     * created it.
     */
    @Override
    public void attach(SpeakingContract.SpeakingView v) {
        super.attach(v);
        webSocketLogger.registerBus();
    }

    /**
     * The view is hidden and speaking stopped before the controller is released and the base
     * detach runs, so stopSpeaking still finds both the view and the controller. teamId and
     * lastSpeakingState are cleared afterwards.
     */
    @Override
    public void detach() {
        getV().hide();
        this.stopSpeaking();
        if (speakingManager != null) {
            speakingManager.release();
            speakingManager = null;
        }
        super.detach();
        this.teamId = 0;
        this.lastSpeakingState = null;
        webSocketLogger.unregisterBus();
        ringPlayer.release();
    }



    @Override
    protected void onSpeakingStateFromRoomInfo(WidgetState<SpeakingStateWidgetData> speakingStateWidgetData) {
        if (speakingStateWidgetData == null) {
            return;
        }
        log.extra("speakingStateWidgetData", speakingStateWidgetData.getWidgetData()).info("onSpeakingStateFromRoomInfo");
        super.onSpeakingStateFromRoomInfo(speakingStateWidgetData);
        // A STATE_ING state from room info is not replayed here. That card goes through
        // onShowSpeakingFromRoomInfo and the score lookup, which decides on its own whether to
        // start speaking.
        if (speakingStateWidgetData.getStateData().getState() != SpeakingStateWidgetData.STATE_ING) {
            onSpeakingState(speakingStateWidgetData);

        }
        // Stored even when it is not replayed, so the 404 path, the retry dialogs and the timer
        // methods see the latest state.
        lastSpeakingState = speakingStateWidgetData;
        // Before room entry this only parks the card id; after entry it starts the score lookup.
        onShowSpeakingFromRoomInfo(speakingStateWidgetData.getStateData().getCardId());
    }

    /**
     * Message 0 marks the room as entered and replays any parked data. Message 47 with a negative
     * arg1 logs missing mic permission. All other codes go only to the base handler.
     */
    @Override
    public void handleMessage(@NotNull Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                onRoomEntered();
                break;
            case 47:
                if (msg.arg1 < 0) {
                    logNoMicPermission();
                }
                break;
        }
    }

    /**
     * Example: room info for card 12 in STATE_ING arrives before entry, so cardIdFromRoomInfo is
     * 12. On entry, onCardIdChanged(12) runs, then the score lookup for 12, and the pending id
     * goes back to 0.
     */
    private void onRoomEntered() {
        roomEntered = true;
        log.extra("cardIdFromRoomInfo", cardIdFromRoomInfo)
           .extra("lastSpeakingStateWidgetData", lastSpeakingState != null ? lastSpeakingState.getWidgetData() : "null")
           .info("onRoomEntered");
        if (cardIdFromRoomInfo != 0) {
            // A STATE_END state from room info skips the card-change and score lookup and hands the
            // state straight to the base handler. Any other state, or no state at all, resets the
            // card and then checks whether a score already exists.
            if (lastSpeakingState == null ||
                    lastSpeakingState.getStateData().getState() != SpeakingStateWidgetData.STATE_END) {
                onCardIdChanged(cardIdFromRoomInfo);
                onShowSpeakingFromRoomInfo(cardIdFromRoomInfo);
            } else {
                super.onSpeakingState(lastSpeakingState);
            }
            // Cleared so the parked card is replayed only once.
            cardIdFromRoomInfo = 0;
        } else if (lastSpeakingState != null) {
            onSpeakingState(lastSpeakingState);
            lastSpeakingState = null;
        }
    }

    /**
     * Always records the latest state, even before entry, but forwards it to the base handler only
     * once the room is entered.
     */
    @Override
    protected void onSpeakingState(WidgetState<SpeakingStateWidgetData> speakingStateWidgetData) {
        log.extra("roomEntered", roomEntered)
           .extra("speakingStateWidgetData", speakingStateWidgetData != null ? speakingStateWidgetData.getWidgetData() : "null")
           .info("onSpeakingState");
        lastSpeakingState = speakingStateWidgetData;
        if (!roomEntered) {
            return;
        }
        super.onSpeakingState(speakingStateWidgetData);
    }



    /**
     * getSession creates the session if none exists, so the flag is kept even for a card that
     * never started recording.
     */
    @Override
    protected void onTeacherEndSpeaking(long cardId) {
        SpeakingSession session = getSession(cardId);
        session.setFlagged(true);
    }

    public final boolean isReplay() {
        return false;
    }



    /**
     * Before entry only the last card id is kept; a later call overwrites an earlier parked id.
     */
    private void onShowSpeakingFromRoomInfo(long cardId) {
        log.extra("cardId", cardId)
           .extra("cardIdFromRoomInfo", cardIdFromRoomInfo)
           .extra("roomEntered", roomEntered)
           .info("onShowSpeakingFromRoomInfo");
        if (!roomEntered) {
            cardIdFromRoomInfo = cardId;
            return;
        }
        checkSpeakingStatus(cardId, false);
    }


    /**
     * reward is true only on the retry from the result-error dialog, where a found score also
     * posts a reward toast. A cardId of 0 or less only resets the submit view and makes no
     * request.
     */
    private void checkSpeakingStatus(final long cardId, final boolean reward) {
        getV().onSubmitStart();
        if (cardId <= 0) {
            return;
        }
        speakingApi.getSpeakingResult2(episodeId, cardId, teamId).enqueue(new RetryCallback<SpeakingScore>() {
            @Override
            public void onSuccess(Call<SpeakingScore> call, SpeakingScore result) {
                log.extra("nowCardId", nowCardId)
                   .extra("cardId", cardId)
                   .extra("result", result)
                   .info("checkSpeakingStatusResult");
                speakingHelper.getLogHelper().logEvent("speaking/SpeakingScoreExists", nowCardId, null);
                // Responses for a card that is no longer current are dropped after logging.
                if (nowCardId != cardId) {
                    return;
                }
                getV().onSubmitStart();
                getV().onScoreReceived(result);
                if(reward){
                    postRewardEvent(result, isInspiringOn(null));
                }
            }

            @Override
            public void onError(Call<SpeakingScore> call, ApiError error) {
                log.extra("nowCardId", nowCardId)
                   .extra("cardId", cardId)
                   .extra("isSpeaking", isSpeaking)
                   .extra("errorCode", error.getStatusCode())
                   .extra("errorType", error.getErrorType())
                   .extra("errorMsg", error.describe())
                   .info("checkSpeakingStatusError");
                if (nowCardId <= 0 || nowCardId != cardId) {
                    return;
                }
                // An active recording for this card takes precedence over any lookup error.
                if (isSpeaking) {
                    return;
                }
                // 404 说明还没有打分
                if (error.getStatusCode() == HTTP_CODE_404) {
                    speakingHelper.getLogHelper().logEvent("speaking/SpeakingScoreNotExists", nowCardId,
                            responseErrorMap(error.describe(), error.getStatusCode()));

                    // With a known state, the state handling runs again and decides whether to
                    // start; with no state, recording starts directly.
                    if (lastSpeakingState != null) {
                        onSpeakingState(lastSpeakingState);
                    } else {
                        startSpeaking(cardId);
                    }
                } else {
                    // Any other error is reported, and unless a rank is showing, a result-error
                    // dialog offers a retry through onGetResultErrorDialogShown.
                    speakingHelper.getLogHelper().logSentryEvent("speaking/OnRequestSpeakingScoreFail", nowCardId,
                            responseErrorMap(error.describe(), error.getStatusCode()));
                    if (!isShowingRank()) {
                        SpeakingSession session = getSession(cardId);
                        getV().createResultErrorDialog(cardId, session.getSessionTag());
                    }
                }
            }
        });
    }

    /**
     * A null message becomes an empty string, so the map never holds null values.
     */
    private Map<String, String> responseErrorMap(String errorMsg, int errorCode) {
        String message = errorMsg == null ? "" : errorMsg;
        Map<String, String> errorMap = new HashMap<>();
        errorMap.put("errorMessage", message);
        errorMap.put("errorCode", String.valueOf(errorCode));
        return errorMap;
    }


    /**
     * Runs on a card change: ring callbacks are cleared and any recording stopped before the view
     * learns the new card.
     */
    @Override
    protected void initSpeaking(long cardId) {
        log.extra("cardId", cardId).info("initSpeaking");
        ringPlayer.clearCallbacks();
        stopSpeaking();
        getV().onCardChanged(cardId);
    }


    /**
     * Only logs; it never requests permission. A missing RECORD_AUDIO permission is reported
     * twice, once through logNoMicPermission and once directly.
     */
    @Override
    protected void logAudioPermission(){
        if (this.activity.get() != null) {
            boolean hasPermission = PermissionDialogHelper.hasPermissions(Manifest.permission.RECORD_AUDIO);
            log.extra("cardId", nowCardId).extra("hasPermission", hasPermission).info("logAudioPermission");

            if (!hasPermission) {
                logNoMicPermission();
                speakingHelper.getLogHelper().logSentryEvent("speaking/NoMicPermission", nowCardId, null);
            }
        }
    }
    /**
     * check audio permission
     */
    @SuppressLint("CheckResult")
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void checkAudioPermission() {
        // Granted and denied both only reset the submit view; denied also shows the no-permission
        // dialog if the activity is still there.
        log.extra("cardId", nowCardId).info("checkAudioPermission");
        if (activity.get() == null) {
            return;
        }
        PermissionRequester.from((FragmentActivity) activity.get())
                .setPermissions(Manifest.permission.RECORD_AUDIO)
                .setRationaleAction(new PermissionRationaleHandler(activity.get()))
                .setGrantedCallback(new Function1<List<String>, Unit>() {
                    @Override
                    public Unit invoke(List<String> strings) {
                        onAudioPermissionGranted();
                        return Unit.INSTANCE;
                    }
                })
                .setDeniedCallback(new Function1<List<String>, Unit>() {
                    @Override
                    public Unit invoke(List<String> strings) {
                        onAudioPermissionDenied();
                        if (activity.get() != null) {
                            PermissionDialogHelper.showNoAudioPermissionDialog(activity.get());
                        }
                        return Unit.INSTANCE;
                    }
                }).start();
    }

    private void onAudioPermissionGranted() {
        log.info("onAudioPermissionGranted");
        getV().onSubmitStart();
    }

    private void onAudioPermissionDenied() {
        log.info("onAudioPermissionDenied");
        getV().onSubmitStart();
    }

    @Override
    public void stopSpeakingManager() {
        if (speakingManager != null) {
            speakingManager.stop();
        }
    }

    @Override
    public void sendStopMsg(){
        speakingManager.setMuted(true);
    }

    @Override
    public void stopSpeaking() {
        super.stopSpeaking();

        log.extra("nowCardId", nowCardId).info("stopSpeaking");
        isSpeaking = false;

        stopSpeakingManager();
        if (speakingManager != null) {
            speakingManager.reset();
        }
    }

    @Override
    protected void startSpeaking(long cardId) {
        log.extra("cardId", cardId)
           .extra("nowCardId", nowCardId)
           .extra("roomEntered", roomEntered)
           .extra("timestamp", System.currentTimeMillis())
           .info("startSpeaking");
        if (!roomEntered) {
            return;
        }
        // 管理员只播放提示音
        if (RoleHelper.isAdmin()) {
            playDiSound(null);
            return;
        }
        if (nowCardId != cardId) {
            return;
        }
        doStartSpeaking(cardId);
    }



    @Override
    public void onGetResultErrorDialogShown(final long cardId) {
        TagLogger.info("onGetResultErrorDialogShown");
        // A dialog closed for a card that is no longer current is only logged.
        if (nowCardId != cardId) {
            speakingHelper.getLogHelper().logEvent("speaking/YieldSubmitScore", nowCardId, null);
        }
        // A retry only happens while the same card is still current and the last known state is
        // STATE_ING. Once the card or state has moved on, dismissing the dialog does nothing more.
        if (nowCardId == cardId && lastSpeakingState != null && lastSpeakingState.getStateData().getState() == SpeakingStateWidgetData.STATE_ING) {
            checkSpeakingStatus(cardId, true);
        }
    }

    @Override
    public void onSubmitErrorDialogShown(final long cardId) {
        TagLogger.info("onSubmitErrorDialogShown");
        if (nowCardId != cardId) {
            speakingHelper.getLogHelper().logEvent("speaking/YieldEvaluate", nowCardId, null);
        }
        // Recording restarts only while the card is still current and the last known state is
        // STATE_ING.
        if (nowCardId == cardId && lastSpeakingState != null && lastSpeakingState.getStateData().getState() == SpeakingStateWidgetData.STATE_ING) {
            startSpeaking(cardId);
        }
    }

    @Override
    public int getSpeakingProgress(){
        int speakingProgress = 0;
        if( lastSpeakingState != null && lastSpeakingState.getStateData().getTimer() != null){
            final long progressMillis = TimeUtils.getServerTime() - lastSpeakingState.getStateData().getTimer().getStartTime();
            speakingProgress = (int) (getSpeakingDuration() - progressMillis);
        }
        return speakingProgress;
    }

    @Override
    public int getSpeakingDuration() {
        int duration = 10000;
        if( lastSpeakingState != null && lastSpeakingState.getStateData().getTimer() != null){
            duration = lastSpeakingState.getStateData().getTimer().getDuration();
        }
        return duration;
    }


    /**
     * isSpeaking is set before the config check, and with no config nothing else starts.
     */
    private void doStartSpeaking(final long cardId) {
        isSpeaking = true;

        final SpeakingConfigWidgetData latestSpeakingData = this.latestSpeakingConfigData;
        if (latestSpeakingData == null) {
            log.extra("cardId", cardId).info("doStartSpeakingNoConfig");
            return;
        }

        // A reused controller is stopped before it gets a new listener and request.
        if (speakingManager == null) {
            speakingManager = new SpeakingController(getAudioRecorderProvider().getAudioRecorder());
        } else {
            speakingManager.stop();
        }
        // Only logs the permission state; recording goes ahead either way.
        logAudioPermission();

        // The label is stored on the session so the error dialogs can show it for this card.
        String sessionTag = getHintName(latestSpeakingData);
        final SpeakingSession session = getSession(cardId);
        session.setSessionTag(sessionTag);

        // The channel class depends on the text language; see createSpeakingRequest.
        AbstractSpeakingChannel request = createSpeakingRequest(session, latestSpeakingData);
        request.setToken(latestSpeakingData.getSpeakingText());
        request.putParam("teamId", String.valueOf(teamId));
        // Uses nowCardId, which startSpeaking has already checked equals cardId.
        request.putParam("cardId", String.valueOf(nowCardId));
        request.putParam("speakingParamVersion", String.valueOf(SPEAKING_PARAM_VERSION));

        // Tags the log helper so later speaking events carry this card and text.
        speakingHelper.setCardId(cardId);
        speakingHelper.setSpeakingText(request.getToken());
        needLowVolumeTips = true;

        speakingManager.setListener(new SpeakingController.SpeakingListener() {
            @Override
            public void onReady() {
                BaseLiveSpeakingPresenter.this.log.extra("cardId", cardId).info("onWebSocketOpen");
            }

            // Marks the recording as started and plays the ding. The view is reset when the ding
            // ends, but only if speaking is still active.
            @Override
            public void onStarted(long cardId) {
                BaseLiveSpeakingPresenter.this.log.extra("cardId", cardId).info("onStartRecordingSuccess");

                canStartRecording = true;

                playDiSound(new RingPlayerListener() {
                    @Override
                    public void onPlayEnd() {
                        if (isSpeaking) {
                            getV().onSpeakingReset();
                        }
                    }
                });
            }

            // Recording failed to start. Flags are cleared so no low-volume prompt follows, a
            // loading dialog is shown, speaking ends, and the session records the status and
            // whether audio permission is missing. Then the sender is muted.
            @Override
            public void onError(long cardId, int statusCode) {
                BaseLiveSpeakingPresenter.this.log.extra("cardId", cardId)
                                                  .extra("errorCode", statusCode)
                                                  .info("onStartRecordingFailure");
                canStartRecording = false;
                needLowVolumeTips = false;
                getV().createLoadingDialog();
                BaseLiveSpeakingPresenter.this.onSpeakingEnd(cardId);

                speakingHelper.getLogHelper().logEvent("speaking/OnStartRecordingMicrophoneFail", session.getCardId(), null);
                session.setStatusCode(statusCode);
                session.setEnded(! PermissionDialogHelper.hasRecordAudioPermission());

                speakingManager.setMuted(true);
            }

            @Override
            public void onStopped(long cardId, RecordingMicrophoneInfo recordingMicrophoneInfo) {
                // Empty-data reports are made only while speaking and after a successful start. An
                // all-zero encoded stream and no PCM samples at all are reported separately.
                if (recordingMicrophoneInfo != null) {
                    if (isSpeaking && canStartRecording) {
                        if (recordingMicrophoneInfo.getEncodedNonZeroSampleCount() == 0) {
                            speakingHelper.getLogHelper().logSentryEvent("speaking/RecordingAllZeroData", cardId, null);
                        }
                        if (recordingMicrophoneInfo.getPcmRecordingSampleCount() == 0) {
                            speakingHelper.getLogHelper().logSentryEvent("speaking/RecordingNoData", cardId, null);
                        }
                    }

                    // Error code and flags are stored on the session whenever stop info is
                    // present, even if speaking already ended.
                    session.setErrorCode(recordingMicrophoneInfo.getRecordingErrorCode());
                    session.setFlags(recordingMicrophoneInfo.getRecordingInfo());
                    BaseLiveSpeakingPresenter.this.log.extra("cardId", cardId).extra("RecordingMicrophoneInfo", GsonHelper.toJson(recordingMicrophoneInfo)).info("onStopRecording");
                }
            }

            @Override
            public void onBufferSize(long cardId, int statusCode) {
                BaseLiveSpeakingPresenter.this.log.extra("cardId", cardId).extra("errorCode", statusCode).info("onStartSending");
            }


            @Override
            public void onInfo(long cardId, RecordingMicrophoneInfo recordingMicrophoneInfo) {
                BaseLiveSpeakingPresenter.this.log.extra("cardId", cardId).extra("RecordingMicrophoneInfo", GsonHelper.toJson(recordingMicrophoneInfo)).info("onStopSending");
            }

            // Normal closes are ignored. A failure for the current card while the activity is not
            // finishing shows one submit-error dialog, because isSpeaking is cleared first and
            // repeat failures skip the dialog.
            @Override
            public void onSentence(WebSocketFailure failure) {
                if (failure == null || failure.isNormalClose()) {
                    return;
                }
                BaseLiveSpeakingPresenter.this.log.extra("cardId", cardId).extra("nowCardId", nowCardId)
                                                  .extra("errorCode", failure.getStatusCode())
                                                  .extra("errorMsg", failure.getErrorMessage())
                                                  .error("doStartSpeakingError");
                if (nowCardId == cardId && (activity.get() == null || !activity.get().isFinishing())) {
                    if (isSpeaking) {
                        isSpeaking = false;
                        getV().createSubmitErrorDialog(cardId, sessionTag);
                    }
                }
            }

            @Override
            public void onError(int closeCode) {
                BaseLiveSpeakingPresenter.this.log.extra("closeCode", closeCode).info("onWebSocketClose");
            }

            // The message ends the card before it is logged.
            @Override
            public void onEvent(DownstreamMessage downstreamMessage) {
                BaseLiveSpeakingPresenter.this.onDownstreamMessage(downstreamMessage);
                BaseLiveSpeakingPresenter.this.log.extra("downstreamMessage", GsonHelper.toJson(downstreamMessage)).info("onDownstreamMessage");
            }

            // Each reading drives the view's progress. Example: volume 3 clears needLowVolumeTips,
            // while readings of 0 to 2 leave it set.
            @Override
            public void onData(int volume, int pitch) {
                getV().onSpeakingProgress(volume);
                if (volume > 2) {
                    needLowVolumeTips = false;
                }
            }
        });

        speakingManager.start(request);
        // 先 manager.start，然后再 initView
        showStartSpeakingView();
        log.extra("timestamp", System.currentTimeMillis()).info("doStartSpeaking");
    }



    /**
     * Returns one of two fixed labels: one for CN text and the other for every other language.
     */
    private String getHintName(SpeakingConfigWidgetData speakingConfig) {
        if (speakingConfig.getTextLang() == SpeakingConfigWidgetData.TextLang.CN) {
            return "\u6717\u8bfb";
        } else {
            return "\u8ddf\u8bfb";
        }
    }

    /**
     * CN text uses a ReciteChannel whose session id is the pronunciation. All other languages use
     * a ParrotChannel, which gets wordPronunciation only when it is not null.
     */
    private AbstractSpeakingChannel createSpeakingRequest(SpeakingSession session, SpeakingConfigWidgetData speakingConfig) {
        if (speakingConfig.getTextLang() == SpeakingConfigWidgetData.TextLang.CN) {
            ReciteChannel reciteRequest = new ReciteChannel(session);
            reciteRequest.setSessionId(speakingConfig.getSpeakingTextPronunciation());
            return reciteRequest;
        } else {
            ParrotChannel parrotRequest = new ParrotChannel(session);
            String pronunciation = speakingConfig.getSpeakingTextPronunciation();
            if (pronunciation != null) {
                parrotRequest.putParam("wordPronunciation", pronunciation);
            }
            return parrotRequest;
        }
    }


    @Override
    protected void onReceiveScoreResult(WidgetEvent widgetEvent, SpeakingEventWidgetData eventWidgetData) {
        log.extra("speakingEventWidgetData", eventWidgetData)
           .extra("timestamp", System.currentTimeMillis())
           .info("onReceiveScoreResult");
        TagLogger.debug("onReceiveScoreResult: " + eventWidgetData);
        // Skipped only when the activity is present and finishing; a cleared reference does not
        // stop processing.
        if (activity.get() != null && activity.get().isFinishing()) {
            return;
        }
        // Only the star count and reward score are copied into the score passed on.
        SpeakingScore result = new SpeakingScore();
        result.setStarCount(eventWidgetData.getStarCount());
        result.setRewardScore(eventWidgetData.getRewardScore());
        logOnReceiveWidgetScore(eventWidgetData);

        // Cleared before dispatch, so later lookup errors are no longer ignored and the ding
        // callback no longer resets the view.
        isSpeaking = false;
        SpeakingEventWidgetData.ScoreType scoreType = eventWidgetData.getScoreType();
        // ENGLISH, CHINESE and DYNAMIC_WEB_APP_SPEAKING update the view and post a toast. GROUP
        // and CHINESE_RECITE only post a toast. VIDEO_INTERACTION hides the view and hands the
        // score to the callback without a toast.
        switch (scoreType) {
            case ENGLISH:
            case CHINESE:
            case DYNAMIC_WEB_APP_SPEAKING:
                getV().onScoreReceived(result);
                postRewardEvent(result, isInspiringOn(eventWidgetData));
                break;
            case GROUP:
            case CHINESE_RECITE:
                postRewardEvent(result, isInspiringOn(eventWidgetData));
                break;
            case VIDEO_INTERACTION:
                getV().hide();
                if (callback != null) {
                    callback.onSpeakingScore(result);
                }
                break;
            default:
                break;
        }
        // Example: an ENGLISH score with 0 stars for the current card, where no volume above 2 was
        // seen, opens the permission dialog.
        if (showLowVolumeTypeList.contains(scoreType)) {
            if (eventWidgetData.getCardId() == nowCardId && needLowVolumeTips && result.getStarCount() == 0) {
                getV().createPermissionDialog();
            }
        }
    }

    /**
     * Example: 3 stars with rewards on and a reward score of 5 gives coinCount 5, mode 5 and
     * caching on. With rewards off, coinCount is left out and mode stays -1. A 0-star score turns
     * caching off.
     */
    private void postRewardEvent(SpeakingScore score, boolean isRewardOpen) {

        Map<String, String> headers = new HashMap<>();
        boolean cache = score.getStarCount() != 0;
        headers.put("starCount", String.valueOf(score.getStarCount()));
        headers.put("keynotePageId", String.valueOf(latestPageId));
        headers.put("firstStrokePageId", "");

        Map<String, String> starExtras = new HashMap<>();
        starExtras.put("starCount", String.valueOf(score.getStarCount()));

        int mode = -1;
        if (isRewardOpen) {
            headers.put("coinCount", String.valueOf(score.getRewardScore()));
            starExtras.put("coinCount", String.valueOf(score.getRewardScore()));
            mode = score.getRewardScore();
        }
        final WebLoadConfig starWebLoadConfig = new WebLoadConfig.WebLoadConfigBuilder()
                .withUrl("speak")
                .withHeaders(headers)
                .withTitle("toast/speak")
                .withExtras(starExtras)
                .withMode(mode)
                .withCacheEnabled(cache)
                .build();
        RewardEvents.postToastEvent(starWebLoadConfig);
    }

    /**
     * The event's own flag comes first, then the config's user flag, and otherwise false.
     */
    private boolean isInspiringOn(@Nullable SpeakingEventWidgetData eventWidgetData) {
        if (eventWidgetData != null) {
            return eventWidgetData.isInspiringOn();
        } else if (latestSpeakingConfigData != null) {
            return latestSpeakingConfigData.isUserInspiringOn();
        }
        return false;
    }

    /**
     * Sends the star count and raw score of each received event to the log helper.
     */
    private void logOnReceiveWidgetScore(SpeakingEventWidgetData eventWidgetData) {
        Map<String, String> scoreMap = new HashMap<>();
        scoreMap.put("starCount", String.valueOf(eventWidgetData.getStarCount()));
        scoreMap.put("score", String.valueOf(eventWidgetData.getScore()));
        speakingHelper.getLogHelper().logEvent("speaking/receiveWidgetEvent", nowCardId, scoreMap);
    }


    /**
     * Public, so message 47 and logAudioPermission share one report.
     */
    public void logNoMicPermission() {
        speakingHelper.getLogHelper().logSentryEvent("speaking/NoMicPermission", nowCardId, null);
    }

    /**
     * Without a recorder nothing plays and the listener is never called. A negative playBell
     * result counts as a failure and calls the listener at once, so the view still resets.
     */
    private void playDiSound(RingPlayerListener listener) {
        if (getAudioRecorderProvider().getAudioRecorder() == null) {
            return;
        }
        int playBell = ringPlayer.playBell(LiveResources.SoundResource.di, listener);
        if (playBell < 0 && listener != null) {
            diSoundLog.error("audioPlayFailed");
            listener.onPlayEnd();
        }
    }



    /**
     * A missing session is created with the current episodeId and stored, so later calls for the
     * same card return the same object.
     */
    private SpeakingSession getSession(long cardId) {
        SpeakingSession session = sessions.get(cardId);
        if (session != null) {
            return session;
        }
        session = new SpeakingSession(cardId, episodeId, true);
        sessions.put(cardId, session);
        return session;
    }
}
