/*
 * Turns speaking web socket events from the default EventBus into event entries and debug logs for
 * the current session's card. Call registerBus before events arrive and unregisterBus when done.
 * onEvent dispatches on the event's numeric type to a handler, and each handler reads the card id
 * and text from the shared SpeakingSession2. Normal closes are logged plainly. Other closes and
 * failures are posted as sentry entries, plus a separate connection exception event that also
 * carries the episode and user ids.
 */
package com.vallenix.tutor.live.module.speaking;

import android.util.Log;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.common.util.TimeUtils;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.module.lark.LiveLarkHelper;
import com.vallenix.tutor.live.speaking.DownstreamMessage;
import com.vallenix.tutor.live.speaking.SpeakingWebSocket;
import com.vallenix.tutor.live.speaking.connection.ErrorEvent;
import com.vallenix.tutor.live.speaking.connection.FailureEvent;
import com.vallenix.tutor.live.speaking.connection.ResultEvent;
import com.vallenix.tutor.live.speaking.connection.SpeakingEvent;
import com.vallenix.tutor.live.speaking.connection.StatusEvent;
import com.bramenia.android.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SpeakingSocketListener {

    /**
     * Debug logger tagged "SpeakingWebSocket". The init, open, message, close and failure handlers
     * write to it at warn level.
     */
    private IDebugLog debugLog = FrogLog.createLog("SpeakingWebSocket");

    private final int episodeId;
    private final SpeakingSession2 session;

    public SpeakingSocketListener(SpeakingSession2 session, int episodeId) {
        this.session = session;
        this.episodeId = episodeId;
    }

    public void registerBus() {
        EventBus.getDefault().register(this);
    }

    public void unregisterBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this for each posted SpeakingEvent. The type code picks the handler. Codes 3,
     * 5, 6 and 7 cast the event to StatusEvent, ResultEvent, ErrorEvent and FailureEvent, so an
     * event posted with one of those codes must be of that class, or the cast throws
     * ClassCastException. Other codes are ignored.
     */
    @Subscribe
    public void onEvent(SpeakingEvent event) {
        if (event == null && session.getCardId() <= 0) {
            return;
        }
        TagLogger.info("Current action is " + event.getType());
        switch (event.getType()) {
            case 0:
                sendInit();
                break;
            case 1:
                sendStart();
                break;
            case 2:
                sendStop();
                break;
            case 3:
                handleCloseAction(event);
                break;
            case 4:
                handleOpen();
                break;
            case 5:
                handleDownstreamMessage((ResultEvent) event);
                break;
            case 6:
                handleWebSocketClosed((ErrorEvent) event);
                break;
            case 7:
                handleFailure((FailureEvent) event);
                break;
            default:
                break;
        }
    }

    /**
     * Logs the Init action with the prompt text as a param. If the text is blank, logEvent skips
     * it and only cardId and type are posted.
     */
    private void sendInit() {
        debugLog.warn("sendInit", "cardId", session.getCardId());
        Map<String, String> params = new HashMap<>();
        params.put("speakingText", session.getSpeakingText());
        session.getLogHelper().logEvent("speaking/websocket/Init", session.getCardId(), params);
    }

    private void sendStart() {
        session.getLogHelper().logEvent("speaking/websocket/start", session.getCardId(), null);
    }

    private void handleOpen() {
        debugLog.warn("onOpen", "cardId", session.getCardId());
        session.getLogHelper().logEvent("speaking/websocket/OnConnected", session.getCardId(), null);
    }

    /**
     * Only messages that report a score produce an OnEvaluateEnd entry. Every message, null
     * included, is still written to the debug log.
     */
    private void handleDownstreamMessage(ResultEvent event) {
        DownstreamMessage message = event.getResult();
        if (message != null) {
            if (message.isScoreType()) {
                handleEvaluateEnd(message);
            }
        }
        debugLog.warn("onDownstreamMessage", "cardId", session.getCardId(), "message", message);
    }

    private void sendStop() {
        session.getLogHelper().logEvent("speaking/websocket/Stop", session.getCardId(), null);
    }

    /**
     * The event must be a StatusEvent, because its status code is read for the debug log.
     */
    private void handleCloseAction(SpeakingEvent event) {
        session.getLogHelper().logEvent("speaking/websocket/Close", session.getCardId(), null);
        debugLog.warn("close", "statusCode", ((StatusEvent) event).getCode(), "cardId", session.getCardId());
    }

    /**
     * Codes found in SpeakingWebSocket.normalCloseCodes give a plain OnClose entry. Any other
     * code, say 1006 if that set lacks it, gives a sentry OnClose entry and a
     * connectionException_1006 event. A null reason is sent as an empty string.
     */
    private void handleWebSocketClosed(ErrorEvent event) {
        long cardId = session.getCardId();
        int statusCode = event.getCode();
        String reason = event.getMessage();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("code", String.valueOf(statusCode));
        paramMap.put("reason", reason == null ? "" : reason);
        if (SpeakingWebSocket.normalCloseCodes.contains(statusCode)) {
            session.getLogHelper().logEvent("speaking/websocket/OnClose", cardId, paramMap);
        } else {
            session.getLogHelper().logSentryEvent("speaking/websocket/OnClose", cardId, paramMap);
            reportConnectionError(statusCode, reason);
        }
        debugLog.warn("onClose", "code", statusCode, "reason", reason, "cardId", cardId);
    }

    /**
     * The failure counts as normal only when the event's HTTP code is in normalCloseCodes.
     * Otherwise a connection error is reported and an OnError sentry entry is posted. The check
     * uses getHttpCode, while the report uses response.code(), or -1 when there is no response.
     */
    private void handleFailure(FailureEvent event) {
        Throwable t = event.getError();
        Response response = event.getResponse();

        boolean isSuccess = false;
        final int httpCode = event.getHttpCode();
        if (SpeakingWebSocket.normalCloseCodes.contains(httpCode)) {
            isSuccess = true;
        }
        if (!isSuccess) {
            reportConnectionError(response != null ? response.code() : -1, t.getMessage());
            Map<String, String> params = new HashMap<>();
            // String.valueOf turns a null message into the text "null" instead of putting a null
            // value into the map.
            params.put("errorMessage", String.valueOf(t.getMessage()));
            session.getLogHelper().logSentryEvent("speaking/websocket/OnError", session.getCardId(), params);
        }
        debugLog.warn("onFailure", "error", t.toString(), "stackTrace", Log.getStackTraceString(t),
                "response", response != null ? response.toString() : "null", "cardId", session.getCardId());
    }

    /**
     * Posts a sentry event whose name ends in the code; for example, code 404 gives
     * speaking/websocket/connectionException_404. It carries the episode, card and user ids and
     * the error text, and a blank error is sent as an empty string.
     */
    private void reportConnectionError(int httpCode, String error) {
        LiveLarkHelper.postSentryEvent("speaking/websocket/connectionException_" + httpCode,
                LiveAndroid.getSupports().getSentryTag(),
                "episodeId", String.valueOf(episodeId),
                "cardId", String.valueOf(session.getCardId()),
                "userId", String.valueOf(LiveAndroid.getSupports().getUserId()),
                "error", StringUtils.isNotBlank(error) ? error : "");
    }

    /**
     * Copies the scoring details of the message into params. The audio duration is sent as text
     * formatted by TimeUtils.formatDuration, not as a raw number.
     */
    private void handleEvaluateEnd(DownstreamMessage message) {
        Map<String, String> params = new HashMap<>();
        params.put("audioId", String.valueOf(message.getAudioId()));
        params.put("score", String.valueOf(message.getScore()));
        params.put("audioUrl", message.getAudioUrl());
        params.put("audioDuration", TimeUtils.formatDuration(message.getAudioDuration()));
        params.put("submitType", String.valueOf(message.getSubmitType()));
        session.getLogHelper().logEvent("speaking/OnEvaluateEnd", session.getCardId(), params);
    }
}
