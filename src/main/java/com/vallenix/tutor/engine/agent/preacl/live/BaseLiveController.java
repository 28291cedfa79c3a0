/*
 * Keeps one live room session for a ticket on the engine SDK and fans its events out to registered
 * listeners. joinRoom logs, calls leaveRoom for the old ticket, stores the new one and runs
 * enterRoom, which builds two main-looper handlers and gives the SDK a LiveEngineCallbackImpl
 * bound to the first. Each engine message goes through the optional MessageFilter and is then
 * copied once per still-reachable weak listener onto the second handler, where dispatchEvent turns
 * its code into a LiveRoomCallback call and updates the connected and tcpConnected flags. Track
 * calls resolve track infos through the LiveTrackProvider set by setTrackProvider, forward to the
 * shared AgentEngine and log through the subclass's EngineLogger.
 */
package com.vallenix.tutor.engine.agent.preacl.live;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.vallenix.engine.sdk.api.AudioTrackInfo;
import com.vallenix.engine.sdk.api.CameraEventsHandler;
import com.vallenix.engine.sdk.api.ConcentrationCallback;
import com.vallenix.engine.sdk.api.EngineSdk;
import com.vallenix.engine.sdk.api.HandActionCallback;
import com.vallenix.engine.sdk.api.MicrophoneRecordingCallback;
import com.vallenix.engine.sdk.api.RecordingMicrophoneInfo;
import com.vallenix.tutor.engine.agent.EngineLogger;
import com.vallenix.tutor.engine.agent.LiveTrackProvider;
import com.vallenix.tutor.engine.agent.acl.AgentEngine;
import com.vallenix.tutor.engine.agent.acl.AgentEngineImpl;
import com.vallenix.tutor.engine.agent.callback.live.ILiveEngineCallback;
import com.vallenix.tutor.engine.agent.callback.live.LiveEngineCallbackImpl;
import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback;
import com.vallenix.tutor.engine.agent.callback.live.MessageFilter;
import com.vallenix.tutor.engine.agent.data.Ticket;
import com.vallenix.tutor.engine.agent.data.VideoTrackInfo;
import com.vallenix.tutor.engine.agent.radiodata.RadioData;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.bramenia.android.common.configuration.Config;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.android.module.hollywood_actor.ActorManager;
import com.bramenia.android.module.hollywood_actor.config.ActorConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseLiveController {

    /**
     * Used in place of a null source ssrc list in startRecordingMicrophone, so the track-level
     * engine call always gets an array.
     */
    private static final long[] EMPTY_LONGS = new long[0];

    /**
     * Assigned only in enterRoom after a non-null ticket, so postConnectResult and
     * postDisconnectResult must not run before that.
     */
    protected Handler handler;
    protected ILiveEngineCallback callback;
    /**
     * Shared singleton, so every controller instance drives the same engine.
     */
    protected AgentEngine engine = AgentEngineImpl.INSTANCE;

    protected Ticket ticket;

    /**
     * Created lazily by addCallback; weak references do not keep listeners alive, and cleared
     * entries are pruned in dispatchMessage, addCallback and removeCallback.
     */
    protected List<WeakReference<LiveRoomCallback>> listeners;

    /**
     * Set true by message 2000 and cleared by 2008, 2012 and exitRoom.
     */
    protected boolean connected = false;
    /**
     * Set true by message 2005 and cleared by 2008 and exitRoom; 2012 leaves it unchanged.
     */
    protected boolean tcpConnected = false;
    protected EngineLogger reporter;
    private Handler eventHandler;
    private LiveTrackProvider trackProvider;
    protected LiveType liveType;
    private MessageFilter interceptor;

    public BaseLiveController(LiveType liveType) {
        this.liveType = liveType;

        // Runs inside the base constructor, so a subclass implementation runs before that
        // subclass's own fields are initialised.
        reporter = createStatsReporter();
    }

    /**
     * Queues code 2008: dispatchEvent clears both connection flags and calls notifyError only when
     * arg1 is not 200, so a 200 result clears the flags silently.
     */
    public void postConnectResult(int resultCode, int disconnectReason) {
        Message message = handler.obtainMessage(2008);
        message.arg1 = resultCode;
        message.arg2 = disconnectReason;
        handler.sendMessage(message);
    }

    /**
     * Queues code 2012, which clears only connected and always reaches notifyError, whatever the
     * error code.
     */
    public void postDisconnectResult(int errorCode, int disconnectReason) {
        Message message = handler.obtainMessage(2012);
        message.arg1 = errorCode;
        message.arg2 = disconnectReason;
        handler.sendMessage(message);
    }

    /**
     * The log call runs before the null check, so a missing ticket is still logged. In that case
     * no handlers are created and the SDK is not entered.
     */
    protected void enterRoom() {
        reporter.extra("ticket", ticket).log("createLiveEngine");
        if (ticket == null) {
            return;
        }

        // First hop: LiveEngineCallbackImpl posts engine events here, and dispatchMessage runs
        // them on the main thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                BaseLiveController.this.dispatchMessage(msg);
            }
        };
        // Second hop: each queued item carries one listener plus a copy of the original message
        // fields.
        eventHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                LiveEventMessage message = (LiveEventMessage) msg.obj;
                dispatchEvent(message);
            }
        };

        // The same callback goes to ActorConfig and to the SDK, so both report through one
        // handler.
        callback = new LiveEngineCallbackImpl(handler);
        ActorConfig.setCallback(callback);
        ActorManager.start();
        EngineSdk.enterLiveRoom(ticket.toLiveConfig(), callback);
    }

    public void setMessageInterceptor(MessageFilter interceptor) {
        this.interceptor = interceptor;
    }

    /**
     * Checked again at delivery time for code 2013, so radio messages are dropped if interception
     * starts after they were queued.
     */
    public boolean isMessageIntercepted() {
        return interceptor != null && interceptor.isIntercepting();
    }

    /**
     * A negative engine result is failure; zero or more is success.
     */
    public boolean sendRawData(byte[] data) {
        return engine.sendData(data) >= 0;
    }

    /**
     * Stops audio first, then video tracks, then leaves the SDK room. joinRoom calls this before
     * replacing the ticket, so the old ticket's tracks are the ones stopped. A null ticket logs
     * episode id 0.
     */
    private void leaveRoom() {
        reporter.extra("episodeId", ticket == null ? 0 : ticket.id).log("destroyLiveEngine");
        stopReceiveAudioTracks();
        releaseVideoTracks();
        EngineSdk.leaveLiveRoom();
    }

    /**
     * Stops every video track the provider lists; with no provider nothing is stopped.
     */
    private void releaseVideoTracks() {
        if (trackProvider != null) {
            for (VideoTrackInfo videoTrackInfo : trackProvider.getVideoTracks()) {
                engine.stopReceiveVideo(videoTrackInfo.toEngineVideoTrackInfo());
            }
        }
    }

    public void resetEngine() {
        engine.reset();
    }

    /**
     * Uses the default track of the ticket's teacherId, so a ticket must already be set.
     */
    public boolean startReceiveTeacherAudio() {
        int result = engine.startReceiveAudio(getUserAudioTrack(ticket.teacherId));
        reporter.extra("receiveResult", result).log("audioStartReceive");
        return result >= 0;
    }

    /**
     * Stops sending on the user's default track and receiving on the teacher's default track;
     * skipped entirely without a ticket.
     */
    protected void stopReceiveAudioTracks() {
        if (ticket != null) {
            engine.stopSendAudio(getUserAudioTrack(ticket.userId));
            int result = engine.stopReceiveAudio(getUserAudioTrack(ticket.teacherId));
            reporter.extra("stopResult", result).log("audioStopReceive");
        }
    }

    /**
     * The resolved info is null when there is no provider or no matching track, and it is passed
     * to the engine as it is.
     */
    public int startRemoteVideo(int userId, int trackType, View renderer) {
        com.vallenix.engine.sdk.api.VideoTrackInfo videoTrackInfo = getVideoTrackInfo(userId, trackType);
        return engine.startReceiveVideo(videoTrackInfo, renderer);
    }

    public int stopRemoteVideo(int userId, int trackType) {
        com.vallenix.engine.sdk.api.VideoTrackInfo videoTrackInfo = getVideoTrackInfo(userId, trackType);
        int result = engine.stopReceiveVideo(videoTrackInfo);
        reporter.extra("stopResult", result).extra("videoTrackType", trackType).log("videoStopReceive");
        return result;
    }

    // Default track: track type 0, stream code 0.
    private AudioTrackInfo getUserAudioTrack(int targetUserId) {
        return fetchAudioTrackInfo(targetUserId, 0, 0);
    }

    /**
     * Same lookup as getUserAudioTrack, but with a caller-chosen track type; the stream code stays
     * 0.
     */
    private AudioTrackInfo getAudioTrack(int targetUserId, int trackType) {
        return fetchAudioTrackInfo(targetUserId, trackType, 0);
    }

    /**
     * Looks up the provider's track, logs the target and the track as JSON (null when none was
     * found), then converts it to the SDK type. Returns null when there is no provider or no
     * match.
     */
    private AudioTrackInfo fetchAudioTrackInfo(int targetUserId,
                                               int trackType, int streamCode) {
        com.vallenix.tutor.engine.agent.data.AudioTrackInfo audioTrackInfo =
                trackProvider != null ? trackProvider.getAudioTrack(targetUserId, trackType, streamCode) : null;

        reporter.extra("targetUserId", targetUserId)
                .extra("audioTrackInfo", GsonHelper.toJson(audioTrackInfo))
                .log("getAudioTrackInfo");

        return audioTrackInfo != null ? audioTrackInfo.toEngineAudioTrackInfo() : null;
    }

    /**
     * Same lookup as fetchAudioTrackInfo for video, without logging.
     */
    private com.vallenix.engine.sdk.api.VideoTrackInfo getVideoTrackInfo(int targetUserId,
                                                                      int trackType) {

        com.vallenix.tutor.engine.agent.data.VideoTrackInfo videoTrackInfo =
                (trackProvider != null ? trackProvider.getVideoTrack(targetUserId, trackType) : null);

        return videoTrackInfo != null ? videoTrackInfo.toEngineVideoTrackInfo() : null;
    }

    /**
     * Runs on the main thread. It drops the message when no listener was ever added or when the
     * interceptor consumes it. Otherwise it queues one copy per live listener, removing cleared
     * references in the same pass.
     */
    protected void dispatchMessage(Message message) {
        if (listeners == null) return;
        if (interceptor != null && interceptor.intercept(message)) {
            return;
        }
        for (Iterator<WeakReference<LiveRoomCallback>> iter = listeners.iterator(); iter.hasNext(); ) {
            WeakReference<LiveRoomCallback> listener = iter.next();
            LiveRoomCallback listenerContainer = listener.get();
            if (listenerContainer == null) {
                iter.remove();
            } else {
                try {
                    // An exception thrown while queueing is rethrown in test mode and only logged
                    // otherwise, so one bad listener does not stop delivery to the rest.
                    enqueueMessage(listenerContainer, message);
                } catch (Throwable throwable) {
                    if (Config.isTestMode()) {
                        throw throwable;
                    } else {
                        Log.e("error", throwable.toString());
                    }
                }
            }

        }
    }

    /**
     * Copies what, arg1, arg2 and obj, because the Looper recycles the original Message once
     * handleMessage returns, before this second hop runs.
     */
    private void enqueueMessage(LiveRoomCallback listener, Message message) {
        Message msg = Message.obtain();
        msg.obj = new LiveEventMessage(listener, message);
        eventHandler.sendMessage(msg);
    }

    /**
     * Maps the engine's event codes to listener callbacks, and unknown codes are ignored. Flags
     * are updated before the listener is called, so isConnected already shows the new state inside
     * the callback.
     */
    private void dispatchEvent(LiveEventMessage message) {
        LiveRoomCallback listener = message.listener;
        switch (message.what) {
            case 2000:
                connected = true;
                listener.onConnected();
                break;
            case 2001:
                // obj tells whether entering the room succeeded
                boolean success = (boolean) message.obj;
                if (success) {
                    listener.onEnterRoom();
                } else {
                    // Entry failure is reported directly as -100 with reason 0, without going
                    // through notifyError, so no error log is written.
                    listener.onError(-100, 0);
                }
                break;
            case 2002:
                listener.onVideoKeyframeReceived(message.arg1, message.arg2);
                break;
            case 2003: {
                listener.onUserData((IUserData) message.obj);
                break;
            }
            case 2004:
                // The message object must be a Long holding the offset.
                long offset = (Long) message.obj;
                listener.onServerTimestampOffset(offset);
                break;

            case 2005:
                tcpConnected = true;
                listener.onTCPConnected();
                break;
            case 2006:
                listener.onTCPConnecting();
                break;
            case 2007:
                // In test mode only, a toast shows the reconnect detail carried in obj.
                if (Config.isTestMode()) {
                    ToastUtils.show("rs服务正在重连，" + message.obj.toString());
                }
                listener.onTCPReConnecting();
                break;
            case 2008:
                connected = false;
                tcpConnected = false;
                // A result of 200 counts as a normal close; any other code is logged and sent to
                // onError with its reason.
                if (message.arg1 != 200) {
                    notifyError(message.arg1, message.arg2, listener);
                }
                break;
            case 2009:
                listener.onUDPConnected();
                break;
            case 2010:
                listener.onUDPConnecting();
                break;
            case 2012:
                connected = false;
                notifyError(message.arg1, message.arg2, listener);
                break;
            case 2013:
                // Radio payloads are suppressed while the filter reports that it is intercepting.
                if (!isMessageIntercepted()) {
                    RadioData radioData = (RadioData) message.obj;
                    listener.onRadioMessage(radioData.getType(), radioData.getData());
                }
                break;
            case 2014:
                listener.onRadioChannelConnected();
                break;
            case 2015:
                listener.onRadioChannelConnecting();
                break;
            case 2016:
                listener.onAudioStateChanged((Integer) message.obj);
                break;
            case 2017:
                listener.onVideoStateChanged((Integer) message.obj);
                break;
        }
    }

    /**
     * Logs the code and reason as an error before the listener sees them.
     */
    private void notifyError(int errorCode, int disconnectReason, LiveRoomCallback listener) {
        reporter.extra("errorCode", errorCode)
                .extra("kickReason", disconnectReason)
                .logError("disConnected");

        listener.onError(errorCode, disconnectReason);
    }

    /**
     * Each subclass supplies its own logger tag.
     */
    abstract EngineLogger createStatsReporter();

    /**
     * The common episodeId is set from the new ticket before leaveRoom logs the old ticket's id,
     * so the ticket must be non-null here.
     */
    public void joinRoom(Ticket ticket) {
        reporter.putCommonParam("episodeId", ticket.id);
        leaveRoom();
        this.ticket = ticket;
        enterRoom();
    }

    /**
     * Stores the ticket without entering a room, which gives the track methods a userId and
     * teacherId to use.
     */
    public void setTicket(Ticket ticket) {
        this.ticket = ticket;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Flags are cleared at once, before leaving. Handlers and listeners are kept, so messages that
     * are already queued are still delivered.
     */
    public void exitRoom() {
        connected = false;
        tcpConnected = false;
        leaveRoom();
        ActorManager.stop();
    }


    /**
     * Captures on the ticket user's own track of the given type, looked up through the provider;
     * the last argument passed to the engine is fixed at false.
     */
    public int startVideoCapture(int trackType, View previewView,
                                 CameraEventsHandler eventsHandler) {
        reporter.extra("videoTrackType", trackType).log("videoStartCapture");

        return engine.startCaptureVideo(getVideoTrackInfo(ticket.userId, trackType), previewView, eventsHandler, false);
    }

    /**
     * Takes a caller-built track info, bypassing the provider lookup and the logging.
     */
    public int startCaptureTrack(com.vallenix.engine.sdk.api.VideoTrackInfo info, View previewView,
                                 CameraEventsHandler eventsHandler) {
        return engine.startCaptureVideo(info, previewView, eventsHandler, false);
    }

    public int stopVideoCapture(int trackType) {
        reporter.extra("videoTrackType", trackType).log("videoStopCapture");

        return engine.stopCaptureVideo(getVideoTrackInfo(ticket.userId, trackType));
    }

    public int stopCaptureTrack(com.vallenix.engine.sdk.api.VideoTrackInfo info) {
        return engine.stopCaptureVideo(info);
    }

    public int setVideoEnabled(boolean enabled) {
        return engine.getMediaDevice().setEnabled(enabled);
    }

    /**
     * Prunes cleared references and adds the callback only if the same instance is not already
     * present; adding one listener twice leaves a single entry.
     */
    public void addCallback(LiveRoomCallback callback) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        boolean canAdd = true;
        for (Iterator<WeakReference<LiveRoomCallback>> iter = listeners.iterator(); iter.hasNext(); ) {
            WeakReference<LiveRoomCallback> reference = iter.next();
            LiveRoomCallback listener = reference.get();
            if (listener == null) {
                iter.remove();
            } else {
                if (listener == callback) {
                    canAdd = false;
                }
            }
        }
        if (canAdd) {
            listeners.add(new WeakReference<>(callback));
        }
    }

    /**
     * Removes by identity in the same pass that drops cleared references.
     */
    public void removeCallback(LiveRoomCallback callback) {
        if (listeners == null) {
            return;
        }

        for (Iterator<WeakReference<LiveRoomCallback>> iter = listeners.iterator(); iter.hasNext(); ) {
            WeakReference<LiveRoomCallback> listener = iter.next();
            LiveRoomCallback listenerContainer = listener.get();
            if (listenerContainer == null || listenerContainer == callback) {
                iter.remove();
            }
        }
    }

    /**
     * Sends on the user's default track, type 0 and stream code 0.
     */
    public int startSendAudio() {
        reporter.log("audioStartSend");

        return engine.startSendAudio(getUserAudioTrack(ticket.userId));
    }

    /**
     * Sends on the user's track of the given type, with stream code 0.
     */
    public int startSendAudioTrack(int trackType) {
        reporter.extra("audioTrackType", trackType).log("audioStartSend");

        return engine.startSendAudio(getAudioTrack(ticket.userId, trackType));
    }

    /**
     * Takes a caller-supplied track and logs it as JSON instead of looking it up.
     */
    public int startSendAudioInfo(AudioTrackInfo audioTrackInfo) {
        reporter.extra("audioTrackInfo", GsonHelper.toJson(audioTrackInfo)).log("audioStartSend");

        return engine.startSendAudio(audioTrackInfo);
    }

    public int stopSendAudio() {
        reporter.log("audioStopSend");

        return engine.stopSendAudio(getUserAudioTrack(ticket.userId));
    }

    public int stopSendAudioTrack(int trackType) {
        reporter.extra("audioTrackType", trackType).log("audioStopSend");

        return engine.stopSendAudio(getAudioTrack(ticket.userId, trackType));
    }

    public int stopSendAudioInfo(AudioTrackInfo audioTrackInfo) {
        reporter.extra("audioTrackInfo", GsonHelper.toJson(audioTrackInfo)).log("audioStopSend");

        return engine.stopSendAudio(audioTrackInfo);
    }

    /**
     * Receives the default track of any user, not just the teacher.
     */
    public int startReceiveUserAudio(int userId) {
        reporter.extra("targetUserId", userId).log("audioStartReceive");

        return engine.startReceiveAudio(getUserAudioTrack(userId));
    }

    public int startReceiveAudioTrack(int targetUserId, int trackType) {
        reporter.extra("targetUserId", targetUserId).log("audioStartReceive");

        return engine.startReceiveAudio(getAudioTrack(targetUserId, trackType));
    }

    public int startReceiveAudioInfo(AudioTrackInfo audioTrackInfo) {
        reporter.extra("audioTrackInfo", GsonHelper.toJson(audioTrackInfo)).log("audioStartReceive");

        return engine.startReceiveAudio(audioTrackInfo);
    }

    public int stopReceiveUserAudio(int targetUserId) {
        reporter.extra("targetUserId", targetUserId).log("audioStopReceive");

        return engine.stopReceiveAudio(getUserAudioTrack(targetUserId));
    }

    public int stopReceiveAudioTrack(int targetUserId, int trackType) {
        reporter.extra("targetUserId", targetUserId).log("audioStopReceive");

        return engine.stopReceiveAudio(getAudioTrack(targetUserId, trackType));
    }

    public int stopReceiveAudioInfo(AudioTrackInfo audioTrackInfo) {
        reporter.extra("audioTrackInfo", GsonHelper.toJson(audioTrackInfo)).log("audioStopReceive");

        return engine.stopReceiveAudio(audioTrackInfo);
    }

    /**
     * Always looks up track type 4 with the given stream code, and returns -1 without calling the
     * engine when no track is found.
     */
    public int setAudioTrackSsrcs(int userId, long[] ssrcs, int streamCode) {
        AudioTrackInfo audioTrackInfo = fetchAudioTrackInfo(
                userId, 4, streamCode);
        if (audioTrackInfo == null) {
            return -1;
        }
        return engine.setAudioSsrcs(audioTrackInfo, ssrcs);
    }

    /**
     * Returns -1 when the provider has no track for this user, type and stream code.
     */
    public int stopSendAudioForUser(int audioTrackType, int streamCode) {
        AudioTrackInfo audioTrackInfo = fetchAudioTrackInfo(
                ticket.userId, audioTrackType, streamCode);
        if (audioTrackInfo == null) {
            return -1;
        }
        return engine.stopSendAudio(audioTrackInfo);
    }

    /**
     * Same -1 rule as stopSendAudioForUser, but for any target user.
     */
    public int startReceiveAudioOf(int targetUserId, int trackType, int streamCode) {
        AudioTrackInfo audioTrackInfo = fetchAudioTrackInfo(targetUserId, trackType, streamCode);
        if (audioTrackInfo == null) {
            return -1;
        }
        return engine.startReceiveAudio(audioTrackInfo);
    }

    public int stopReceiveAudioOf(int targetUserId, int trackType, int streamCode) {
        AudioTrackInfo audioTrackInfo = fetchAudioTrackInfo(targetUserId, trackType, streamCode);
        if (audioTrackInfo == null) {
            return -1;
        }
        return engine.stopReceiveAudio(audioTrackInfo);
    }

    public int getMicVolume() {
        return engine.getMediaDevice().getMicVolume();
    }

    public int setMicVolume(int micVolume) {
        return engine.getMediaDevice().setMicVolume(micVolume);
    }

    /**
     * Passes the userId straight to the engine, with no track lookup.
     */
    public int setRemoteVolume(int userId, int remoteVolume) {
        return engine.setRemoteVolume(userId, remoteVolume);
    }

    /**
     * A null track info starts device-level recording with only the callback, and sourceSsrcList
     * is ignored. Otherwise recording is tied to the track, and a null ssrc list becomes an empty
     * one.
     */
    public int startRecordingMicrophone(AudioTrackInfo audioTrackInfo,
                                        MicrophoneRecordingCallback microphoneRecordingCallback,
                                        long[] sourceSsrcList) {
        reporter.extra("audioTrackInfo", GsonHelper.toJson(audioTrackInfo))
                .log("startRecordingMicrophone");

        if (audioTrackInfo == null) {
            return engine.getMediaDevice().startRecordingMicrophone(microphoneRecordingCallback);
        } else {
            if (sourceSsrcList == null) {
                sourceSsrcList = EMPTY_LONGS;
            }
            return engine.startRecordingMicrophone(audioTrackInfo, microphoneRecordingCallback, sourceSsrcList);
        }
    }

    /**
     * Only the device-level path returns recording info. The track path discards the engine's
     * result and returns null, so null here does not mean failure.
     */
    public RecordingMicrophoneInfo stopRecordingMicrophone(AudioTrackInfo audioTrackInfo) {
        reporter.extra("audioTrackInfo", GsonHelper.toJson(audioTrackInfo))
                .log("stopRecordingMicrophone");

        if (audioTrackInfo == null) {
            return engine.getMediaDevice().stopRecordingMicrophone();
        } else {
            engine.stopRecordingMicrophone(audioTrackInfo);
            return null;
        }
    }

    public int startRecordAndSend() {
        reporter.log("audioStartRecordAndSend");

        return engine.startRecordAndSend();
    }

    public RecordingMicrophoneInfo stopRecordAndSend() {
        reporter.log("audioStopRecordAndSend");

        return engine.stopRecordAndSend();
    }

    public int setMixerParams(boolean enabled, double gain, double micWeight) {
        return engine.setMixerParams(enabled, gain, micWeight);
    }

    /**
     * Until this is set, every lookup yields null, which makes the stream-code audio methods
     * return -1 and getSsrc return -1.
     */
    public void setTrackProvider(LiveTrackProvider trackProvider) {
        this.trackProvider = trackProvider;
    }

    /**
     * Takes a caller-built track info, logged as JSON.
     */
    public int startVideoReceive(com.vallenix.engine.sdk.api.VideoTrackInfo videoTrackInfo, View surface) {
        reporter.extra("videoTrackInfo", GsonHelper.toJson(videoTrackInfo))
                .log("videoStartReceive");

        return engine.startReceiveVideo(videoTrackInfo, surface);
    }

    public int stopVideoReceive(com.vallenix.engine.sdk.api.VideoTrackInfo videoTrackInfo) {
        reporter.extra("videoTrackInfo", GsonHelper.toJson(videoTrackInfo))
                .log("videoStopReceive");

        return engine.stopReceiveVideo(videoTrackInfo);
    }

    /**
     * LectureLiveController passes LECTURE to the constructor.
     */
    public enum LiveType {
        /**
         * 大班课
         */
        LECTURE,

        /**
         * 小班课
         */
        SMALL
    }

    public int stopAll() {
        return engine.stopAll();
    }

    /**
     * Addresses the stream by code, not by track info.
     */
    public int setVideoSsrcs(int streamCode, long[] ssrcs) {
        return engine.setVideoSsrcs(streamCode, ssrcs);
    }

    public int getVideoState(int streamCode) {
        return engine.getVideoState(streamCode);
    }

    public int startLocalVideo(int streamCode, CameraEventsHandler eventsHandler,
                               View previewSurface) {
        return engine.startLocalVideo(streamCode, eventsHandler, previewSurface);
    }

    public int queryVideoState(int streamCode) {
        return engine.queryVideoState(streamCode);
    }

    /**
     * The stream code is used as the track type when looking up the user's own video track. The
     * log is written after the call so it can include the engine result.
     */
    public int startSupervising(int streamCode, CameraEventsHandler eventsHandler,
                                View previewSurface) {
        com.vallenix.engine.sdk.api.VideoTrackInfo videoTrackInfo = getVideoTrackInfo(ticket.userId, streamCode);
        int result = engine.startSupervising(videoTrackInfo, eventsHandler, previewSurface);
        reporter.extra("videoTrackInfo", GsonHelper.toJson(videoTrackInfo))
                .extra("result", result)
                .log("startSupervising");
        return result;
    }

    /**
     * Mirrors startSupervising, using the same lookup and result logging.
     */
    public int stopSupervising(int streamCode) {
        com.vallenix.engine.sdk.api.VideoTrackInfo videoTrackInfo = getVideoTrackInfo(ticket.userId, streamCode);
        int result = engine.stopSupervising(videoTrackInfo);
        reporter.extra("videoTrackInfo", GsonHelper.toJson(videoTrackInfo))
                .extra("result", result)
                .log("stopSupervising");
        return result;
    }

    public int setSsrcs(long[] ssrcs) {
        return engine.setSsrcs(ssrcs);
    }

    /**
     * Passes streamCode in the track-type position with stream code 0, and reads the ssrc from the
     * provider's own type. Returns -1 when there is no provider or no track; unlike
     * fetchAudioTrackInfo, nothing is logged.
     */
    public long getSsrc(int userId, int streamCode) {
        com.vallenix.tutor.engine.agent.data.AudioTrackInfo audioTrackInfo =
                trackProvider != null ? trackProvider.getAudioTrack(userId, streamCode, 0) : null;
        return audioTrackInfo != null ? audioTrackInfo.getSsrc() : -1l;
    }

    public int setHandActionCallback(HandActionCallback callback) {
        return engine.setHandActionCallback(callback);
    }

    public int getStreamState() {
        return engine.getStreamState();
    }

    public int setConcentrationCallback(ConcentrationCallback callback){
        return engine.setConcentrationCallback(callback);
    }

    public int getHandState() {
        return engine.getHandState();
    }

    /**
     * An immutable snapshot of a message's fields paired with the listener that should receive it.
     */
    private static class LiveEventMessage {
        private final LiveRoomCallback listener;
        private final int what;
        private final int arg1;
        private final int arg2;
        private final Object obj;

        private LiveEventMessage(LiveRoomCallback listener, Message message) {
            this.listener = listener;
            what = message.what;
            arg1 = message.arg1;
            arg2 = message.arg2;
            obj = message.obj;
        }
    }
}
