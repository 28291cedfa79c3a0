/*
 * Runs live-class spoken evaluation. Speaking states and room-info card ids are held back until
 * onRoomEntered, and the server is asked for an existing score before any recording starts.
 * Recording goes through microphone permission, then SpeakingManager; the final recognition result
 * is submitted on the recognizer's worker thread, and the response is posted to a main-looper
 * Handler. The shared fields nowCardId and speakingCardId drop results that belong to a card the
 * user has left, and isSpeaking lets each attempt show a score or error only once. init(activity)
 * must run before attach, and setLiveEngineCtrl before the first recording, since the manager is
 * built with that controller.
 */
package com.vallenix.tutor.live.highschool.module.speaking.mvp;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.LiveResourceIds;
import com.vallenix.tutor.live.common.helper.ChatRestrictionHelper;
import com.vallenix.tutor.live.common.helper.DialogBuilder;
import com.vallenix.tutor.live.engine.LiveEngineController;
import com.vallenix.tutor.live.engine.common.userdata.SpeakingState;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.frog.FrogLogger;
import com.vallenix.tutor.live.frog.FrogLoggerFactory;
import com.vallenix.tutor.live.helper.PermissionHelper;
import com.vallenix.tutor.live.highschool.module.speaking.mvp.SpeakingContract.SpeakingView;
import com.vallenix.tutor.live.module.speaking.DownstreamMessage;
import com.vallenix.tutor.live.module.speaking.SpeakingManager;
import com.vallenix.tutor.live.module.speaking.SpeakingRequest;
import com.vallenix.tutor.live.module.speaking.SpeakingRequestImpl;
import com.vallenix.tutor.live.module.speaking.SpeakingScore;
import com.vallenix.tutor.live.module.speaking.SpeakingSession;
import com.vallenix.tutor.live.module.speaking.SpeakingWebSocketLogger;
import com.vallenix.tutor.live.network.ApiCallback;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.network.api.SpeakingApi;
import com.vallenix.tutor.live.ui.TipRetryView;
import com.bramenia.android.common.dialog.DialogHelper;
import com.bramenia.android.common.util.ResourceUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseLiveSpeakingPresenter extends BaseSpeakingPresenter {

    /**
     * Card id that room info delivered before the room was entered; 0 means nothing is pending.
     * onRoomEntered consumes it and resets it to 0.
     */
    private long cardIdFromRoomInfo = 0;

    protected int teamId;
    /**
     * Set through setReconnect and read once by onShowSpeakingFromRoomInfo, which then clears it.
     */
    private boolean isReconnect = false;
    /**
     * True from doStartSpeaking until a score, an error or stopSpeaking. A submit response
     * arriving after it is cleared updates nothing on screen.
     */
    private boolean isSpeaking = false;
    /**
     * Makes the microphone prompt a one-shot. checkAudioPermission and a found score clear it;
     * prepareSpeaking and a reconnect set it again.
     */
    private boolean shouldCheckPermission = true;
    /**
     * Stops error dialogs from stacking; only the dialog's positive button resets it.
     */
    private boolean showingErrorDialog = false;

    /**
     * 是否进入房间
     */
    private boolean roomEntered;

    /**
     * Main-looper handler created in init. Before init it is null, and sendResponseMessage then
     * drops the response.
     */
    private Handler handler;
    private Activity activity;
    private SpeakingManager speakingManager;
    private SpeakingWebSocketLogger webSocketLogger;
    private LiveEngineController<IUserData> liveEngineCtrl;
    private FrogLogger diSoundLog = FrogLoggerFactory.create("playDiSound");

    /**
     * teamId is read from room info here and sent with every score query and submission.
     */
    public void init(Activity activity) {
        super.init();
        this.activity = activity;
        this.teamId = getRoomInterface().getRoomInfo().teamId;

        initHandler();

        webSocketLogger = new SpeakingWebSocketLogger(speakingHelper);
    }

    public void setLiveEngineCtrl(LiveEngineController<IUserData> liveEngineCtrl) {
        this.liveEngineCtrl = liveEngineCtrl;
    }

    private static final int MSG_SUBMIT_SCORE_RESPONSE = 1;

    /**
     * Moves the submit response from the recognizer's worker thread onto the main thread, so that
     * view calls happen on the UI thread.
     */
    private void initHandler() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_SUBMIT_SCORE_RESPONSE:
                        onSubmitScoreResponse((Response) msg.obj);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void sendResponseMessage(Response response) {
        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = MSG_SUBMIT_SCORE_RESPONSE;
            msg.obj = response;
            handler.sendMessage(msg);
        }
    }

    /**
     * The recording is stopped whatever the outcome. Only code 200 with a SpeakingScore body
     * counts as a result; a 204, for example, still goes to the error path with code 204.
     */
    private void onSubmitScoreResponse(Response response) {
        speakingManager.stop();
        if (response.isSuccessful() && response.code() == 200) {
            if (response.body() instanceof SpeakingScore) {
                onSubmitScoreResponseResult((SpeakingScore) response.body());
            } else {
                onSubmitScoreResponseError(response.code(), response.message());
            }
        } else {
            onSubmitScoreResponseError(response.code(), response.message());
        }
    }

    /**
     * hasSubmitScore is set before the guard, so it is set even when the user has moved to another
     * card or the activity is finishing; only the reporting and the view update are skipped.
     */
    private void onSubmitScoreResponseResult(SpeakingScore result) {
        log.logInfo("doStartSpeakingResult", "cardId", speakingCardId, "speakingScore", result.getScore());
        log.logInfo("doStartSpeakingResult", "timestamp", System.currentTimeMillis());
        hasSubmitScore = true;
        if (nowCardId != speakingCardId || activity.isFinishing()) {
            return;
        }
        Map<String, String> extInfo = new HashMap<>();
        extInfo.put("score", String.valueOf(result.getScore()));
        extInfo.put("starCount", String.valueOf(result.getStarCount()));
        speakingHelper.getEventLogger().reportEvent("speaking/OnSubmitScoreComplete", nowCardId, extInfo);
        // The flag is cleared before showScore, so a second response for the same attempt cannot
        // show the score again.
        if (isSpeaking) {
            isSpeaking = false;
            getV().showScore(result, false);
        }
    }

    private void onSubmitScoreResponseError(int code, String errorMsg) {
        log.logError("doStartSpeakingError", "cardId", speakingCardId, "errorCode", code, "errorMsg", errorMsg);
        hasSubmitScore = true;
        if (nowCardId != speakingCardId || activity.isFinishing()) {
            return;
        }
        speakingHelper.getEventLogger().reportFailure("speaking/OnSubmitScoreFail", nowCardId, responseErrorMap(errorMsg, code));
        // For example, 409 makes a forced re-query that shows either the stored score or the retry
        // tip. Any other code, including the local 600, shows the dialog only while still
        // speaking.
        if (code == 409) {
            // 409 表示分数已经提交过了
            checkSpeakingStatus(speakingCardId, false, true);
        } else if (code == 412) {
            // 412 表示此次口语评测已过期
            stopSpeaking();
        } else if (isSpeaking) {
            isSpeaking = false;
            // 其他错误
            showErrorDialog(speakingCardId);
        }
    }

    @Override
    public void attach(@NonNull SpeakingView v) {
        super.attach(v);
        // The logger exists only after init; detach unregisters it.
        EventBus.getDefault().register(webSocketLogger);
    }

    @Override
    public void detach() {
        super.detach();
        // Stopping before release means no recording outlives the view. Clearing teamId and
        // lastSpeakingState keeps a later attach from replaying stale state.
        stopSpeaking();
        if (speakingManager != null) {
            speakingManager.release();
        }
        teamId = 0;
        lastSpeakingState = null;
        EventBus.getDefault().unregister(webSocketLogger);
    }

    @Override
    protected void onSpeakingStateFromRoomInfo(@Nullable SpeakingState state) {
        // A null state from room info is ignored and does not clear lastSpeakingState.
        if (state == null) {
            return;
        }
        super.onSpeakingStateFromRoomInfo(state);
        // State 200 is not applied directly. It goes through onShowSpeakingFromRoomInfo, so the
        // stored score is checked first, and a 404 there either resumes this saved state or starts
        // speaking.
        if (state.getState() != 200) {
            onSpeakingState(state);
        }
        this.lastSpeakingState = state;
        onShowSpeakingFromRoomInfo(state.getCardId());
    }

    /**
     * Replays whatever arrived early. A pending card id takes priority: with last state 300 it is
     * passed straight to the base class, otherwise it is treated as a card change and its score is
     * checked. Without a card id, the last state is replayed and then dropped, so that later
     * checks do not replay it again.
     */
    public void onRoomEntered() {
        roomEntered = true;
        log.logInfo("onRoomEntered");
        if (cardIdFromRoomInfo != 0) {
            log.logInfo("cardIdFromRoomInfoNotZero");
            if (lastSpeakingState != null && lastSpeakingState.getState() == 300) {
                super.onSpeakingState(lastSpeakingState);
            } else {
                onCardIdChanged(cardIdFromRoomInfo);
                onShowSpeakingFromRoomInfo(cardIdFromRoomInfo);
            }
            cardIdFromRoomInfo = 0;
        } else if (lastSpeakingState != null) {
            log.logInfo("lastSpeakingStateNotNull");
            onSpeakingState(lastSpeakingState);
            lastSpeakingState = null;
        }
    }

    @Override
    protected void onSpeakingState(SpeakingState state) {
        // The state is always remembered so that onRoomEntered and the 404 branch can replay it,
        // but it reaches the base class only after the room is entered.
        lastSpeakingState = state;
        if (!roomEntered) {
            return;
        }
        super.onSpeakingState(state);
    }

    /**
     * A reconnect sets the permission check again and makes score-query errors show the dialog
     * rather than the retry tip. The flag is consumed here.
     */
    private void onShowSpeakingFromRoomInfo(final long cardId) {
        log.logInfo("onShowSpeakingFromRoomInfo", "cardId", cardId);
        if (!roomEntered) {
            cardIdFromRoomInfo = cardId;
            return;
        }
        if (isReconnect) {
            shouldCheckPermission = true;
        }
        checkSpeakingStatus(cardId, isReconnect, false);
        isReconnect = false;
    }

    /**
     * Non-positive card ids are ignored. An error is acted on only if the card is still current; a
     * success always reports an event and skips later permission prompts, but updates the view
     * only for the current card.
     */
    private void checkSpeakingStatus(final long cardId, final boolean reconnect, final boolean forceRetry) {
        if (cardId <= 0) {
            return;
        }
        speakingApi.getSpeakingScore(cardId, teamId).enqueue(new ApiCallback<SpeakingScore>() {
            @Override
            public void onError(@NonNull ApiError error) {
                log.logInfo("checkSpeakingStatusError", "nowCardId", nowCardId, "cardId", cardId);
                if (nowCardId <= 0 || nowCardId != cardId) {
                    return;
                }
                if (error.code == 404) {
                    // 分数不存在 :(
                    speakingHelper.getEventLogger().reportEvent("speaking/SpeakingScoreNotExists", nowCardId,
                            responseErrorMap(error.getErrorMessage(), error.code));
                } else {
                    speakingHelper.getEventLogger().reportFailure("speaking/OnRequestSpeakingScoreFail", nowCardId,
                            responseErrorMap(error.getErrorMessage(), error.code));
                }
                // 显示出错提示
                if (reconnect) {
                    if (!isShowingRank()) {
                        showErrorDialog(cardId);
                    }
                } else  {
                    // Example: not a reconnect, no forced retry, code 404 and no saved state leads
                    // to startSpeaking; code 500 in the same case is only reported and nothing is
                    // shown.
                    if (forceRetry || error.code == 409) {
                        // 展示失败提示并显示重试按钮
                        getV().setRetryTipVisible(true , getTipRetryBundle(cardId));
                    } else if (error.code == 404) {
                        // 查询失败且分数不存在
                        if (lastSpeakingState != null) {
                            // 恢复课中的问答状态
                            onSpeakingState(lastSpeakingState);
                        } else {
                            // 开始口语评测
                            startSpeaking(cardId);
                        }
                    }
                }
            }

            @Override
            public void onSuccess(Call<SpeakingScore> call, @NonNull SpeakingScore result) {
                log.logInfo("checkSpeakingStatusResult", "nowCardId", nowCardId, "cardId", cardId);
                speakingHelper.getEventLogger().reportEvent("speaking/SpeakingScoreExists", nowCardId, null);
                shouldCheckPermission = false;
                if (nowCardId == cardId) {
                    // 分数存在:)
                    // 隐藏失败提示
                    getV().setRetryTipVisible(false , getTipRetryBundle(cardId));
                    // 展示得分
                    getV().showScore(result, true);
                }
            }
        });
    }

    /**
     * A null message becomes an empty string, so the map never holds null values.
     */
    private Map<String, String> responseErrorMap(String errorMsg, int errorCode) {
        Map<String, String> extInfo = new HashMap<>();
        extInfo.put("errorMessage", errorMsg == null ? "" : errorMsg);
        extInfo.put("errorCode", String.valueOf(errorCode));
        return extInfo;
    }

    @Override
    protected void prepareSpeaking(long cardId) {
        log.logInfo("prepareSpeaking", "cardId", cardId);
        isSpeaking = false;
        stopSpeakingManager();
        getV().showPrepareView();
        shouldCheckPermission = true;
        checkAudioPermission(new PermissionHelper.PermissionRequestCallback() {
            @Override
            protected void onDenied() {
                // 未获得录音权限
                speakingHelper.getEventLogger().reportFailure("speaking/NoMicPermission", nowCardId, null);
            }

            @Override
            public void onGranted() {
                // ignore
            }
        });
    }

    // 请求语音权限
    private void checkAudioPermission(PermissionHelper.PermissionRequestCallback callback) {
        // Runs at most once until shouldCheckPermission is set again; later calls return without
        // prompting.
        log.logInfo("checkAudioPermission", "cardId", nowCardId);
        if (!shouldCheckPermission) {
            return;
        }
        shouldCheckPermission = false;
        PermissionHelper.checkAudioPermission(activity, callback, 109);
    }

    /**
     * Starts recording only if the last state is 200 and a card is current; a grant received in
     * any other state starts nothing.
     */
    public void onAudioPermissionGranted() {
        log.logInfo("checkAudioPermission", "permission granted");
        if (lastSpeakingState != null
                && lastSpeakingState.getState() == 200
                && nowCardId > 0) {
            // 如果权限请求通过后仍处于 OnSpeaking 状态，则开始口语评测
            doStartSpeaking(nowCardId);
        }
    }

    public void onAudioPermissionDenied() {
        log.logInfo("checkAudioPermission", "permission denied");
    }


    /**
     * Tells this presenter apart from the replay presenter, which returns true.
     */
    public final boolean isReplay() {
        return false;
    }

    @Override
    public void stopSpeakingManager() {
        if (speakingManager != null) {
            speakingManager.stop();
        }
    }

    /**
     * 发送停止语音识别的消息
     */
    @Override
    public void sendStopMsg() {
        SpeakingManager.sendStopMessage();
    }

    @Override
    protected void stopSpeaking() {
        super.stopSpeaking();
        log.logInfo("stopSpeaking", "nowCardId", nowCardId);
        isSpeaking = false;
        stopSpeakingManager();
        if (speakingManager != null) {
            SpeakingManager.recognizer.cancel();
        }
    }

    @Override
    protected void startSpeaking(final long cardId) {
        log.logInfo("startSpeaking", "cardId", cardId);
        log.logInfo("startSpeaking", "timestamp", System.currentTimeMillis());
        if (!roomEntered) {
            log.logInfo("startSpeakingBeforRoomEntered", "cardId", cardId);
            return;
        }
        if (ChatRestrictionHelper.isRestricted()) {
            // 禁言状态下不请求语音权限
            playDiSound();
        } else {
            // 正常情况下请求语音权限
            playDiSoundAndDoStartSpeaking(cardId);
        }
    }

    /**
     * A stale card id is ignored. While the permission check is pending, the prompt is shown
     * alongside the speaking view and recording starts from onGranted; otherwise recording starts
     * at once.
     */
    private void playDiSoundAndDoStartSpeaking(final long cardId) {
        if (nowCardId != cardId) {
            return;
        }
        if (shouldCheckPermission) {
            checkAudioPermission(new PermissionHelper.PermissionRequestCallback() {
                @Override
                public void onGranted() {
                    log.logInfo("checkAudioPermission", "permission granted");
                    doStartSpeaking(cardId);
                }

                @Override
                protected void onDenied() {
                    // 未获得录音权限
                    speakingHelper.getEventLogger().reportFailure("speaking/NoMicPermission", nowCardId, null);
                }
            });
            showStartSpeakingView();
            return;
        }
        doStartSpeaking(cardId);
    }

    protected void showStartSpeakingView() {
        getV().showSpeakingView();
    }

    /**
     * An existing manager is reused after stopping its previous session. Missing microphone
     * permission is only reported; the session is still started.
     */
    private void doStartSpeaking(final long cardId) {
        isSpeaking = true;
        if (null == speakingManager) {
            speakingManager = new SpeakingManager(liveEngineCtrl, speakingHelper);
        } else {
            speakingManager.stop();
        }
        // speakingCardId records which card this attempt belongs to, so responses can be compared
        // against nowCardId.
        speakingCardId = cardId;
        if (!PermissionHelper.hasPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO})) {
            speakingHelper.getEventLogger().reportFailure("speaking/NoMicPermission", nowCardId, null);
        }
        SpeakingSession speakingSession = speakingManager.createSession(cardId);
        SpeakingRequest speakingRequest = new SpeakingRequestImpl(speakingSession);
        speakingRequest.text = getSpeakingText().toString();
        speakingRequest.addParam("teamId", String.valueOf(teamId));
        speakingRequest.addParam("cardId", String.valueOf(nowCardId));
        speakingHelper.cardId = cardId;
        speakingHelper.speakingText = speakingRequest.text;
        speakingManager.listener = new SpeakingManager.SpeakingManagerListener() {
            @WorkerThread
            @Override
            public void onResult(DownstreamMessage message) {
                // Partial results are ignored, so only the final message leads to a submission.
                if (message == null || !message.isFinal) {
                    return;
                }
                try {
                    // The blocking execute is acceptable here because this callback runs on a
                    // worker thread.
                    Response<SpeakingScore> response = new SpeakingApi().service.submitSpeakingScore(cardId, teamId,
                            message.score, message.detail, message.level).execute();
                    sendResponseMessage(response);
                } catch (IOException e) {
                    // A network failure becomes a synthetic 600 response, so the main thread
                    // follows the generic error path and shows the dialog.
                    sendResponseMessage(Response.error(600, ResponseBody.create(
                            MediaType.parse("text/plain"), "Local IOException")));
                }
            }

            @Override
            public void onError(int err, String msg) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onStartRecordingFailure() {
                log.logInfo("onStartRecordingFailure", "cardId", cardId);
            }

            @Override
            public void onVolumeChanged(int volumeLevel) {
                getV().updateVolume(volumeLevel);
            }
        };
        // The view is switched to speaking only after start, and the sound plays last.
        speakingManager.start(speakingRequest);
        showStartSpeakingView();
        log.logInfo("doStartSpeaking", "timestamp", System.currentTimeMillis(),
                "permissionGranted", PermissionHelper.hasPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}));
        playDiSound();
    }

    /**
     * Does nothing if there is no activity, it is finishing, or a dialog is already up. The button
     * retries only for the same card while the last state is 200; it skips the permission prompt,
     * so startSpeaking goes straight to doStartSpeaking.
     */
    private void showErrorDialog(final long cardId) {
        log.logError("showErrorDialog", "cardId", cardId);
        if (activity == null || activity.isFinishing() || showingErrorDialog) {
            return;
        }
        showingErrorDialog = true;
        DialogHelper.withPositiveButton(
                DialogBuilder.with(activity)
                        .setMessage(""),
                new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                        showingErrorDialog = false;
                        if (nowCardId != cardId) {
                            speakingHelper.getEventLogger().reportEvent("speaking/YieldEvaluate", nowCardId, null);
                        }
                        if (nowCardId == cardId && lastSpeakingState != null && lastSpeakingState.getState() == 200) {
                            shouldCheckPermission = false;
                            startSpeaking(cardId);
                        }
                        return Unit.INSTANCE;
                    }
                },
                "",
                4
        ).build().show();
    }

    /**
     * The retry forces a re-query, so any further error keeps the tip visible rather than starting
     * speaking. A card mismatch is reported when the bundle is built.
     */
    private TipRetryView.TipRetryBundle getTipRetryBundle(final long cardId) {
        if (nowCardId != cardId) {
            speakingHelper.getEventLogger().reportEvent("speaking/YieldSubmitScore", nowCardId, null);
        }
        return TipRetryView.TipRetryBundle.create()
                .setTip(ResourceUtils.getString(LiveResourceIds.string.live_speaking_result_retry_tip))
                .setRetryListener(new TipRetryView.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        checkSpeakingStatus(cardId, false, true);
                    }
                });
    }

    /**
     * 设置是否是重连期间进入的房间
     */
    public void setReconnect(boolean reconnect) {
        isReconnect = reconnect;
    }

    /**
     * A new MediaPlayer is created on each call, then stopped and released on the main handler
     * after its own duration. Any failure is logged and never propagates.
     */
    private void playDiSound() {
        try {
            final MediaPlayer player = MediaPlayer.create(LiveAndroid.getContext(), LiveResourceIds.raw.di);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.start();
            // 停止 mp3
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Stop and release errors are swallowed so they cannot reach the main looper.
                    try {
                        player.stop();
                        player.release();
                    } catch (Throwable ignored) {
                    }
                }
            }, player.getDuration());
        } catch (Exception e) {
            e.printStackTrace();
            diSoundLog.logError("mediaPlayFailed", "errorMsg", e.getMessage());
        }
    }
}
