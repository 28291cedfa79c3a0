/*
 * Drives a speech-to-text chat input panel in a live room. It opens the panel once the
 * record-audio permission is granted, runs a SpeechRecognitionManager whose callback collects
 * recognized text, and sends the combined text through a chat message sender. Text is kept in two
 * strings: pastResult holds finished recognition rounds and curResult holds the round in progress,
 * and the two are joined with a space whenever the text is shown or sent. EventBus events and
 * handler messages close the panel and toggle speechInputAllowed, and unclear speech triggers a
 * two-second louder state that pauses audio submission. init must run before tryOpenSpeechInput
 * because activity is lateinit, and the EventBus registration made in attach is undone in detach.
 */
package com.vallenix.tutor.live.module.speechinput

import android.Manifest
import android.os.Build
import android.os.Message
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.vallenix.engine.sdk.api.DeviceEngine
import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.common.ext.classType
import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.common.poll.PollingTask
import com.vallenix.tutor.live.common.util.PermissionRationaleHandler
import com.vallenix.tutor.live.common.util.charCountCeil
import com.vallenix.tutor.live.common.util.trimByCharCount
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig
import com.vallenix.tutor.live.engine.common.widget.config.GlobalWidgetConfig
import com.vallenix.tutor.live.event.LiveAfterReleaseMicEvent
import com.vallenix.tutor.live.event.LiveBeforeOccupyMicEvent
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.helper.PermissionDialogHelper
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers
import com.vallenix.tutor.live.module.group.chat.event.GroupChatEvent as OpenSpeechInputEvent
import com.vallenix.tutor.live.module.large.chat.MessageSender
import com.vallenix.tutor.live.module.large.chat.LiveChatPresenter
import com.vallenix.tutor.live.module.speechinput.SpeechInputContract.SpeechInputCloseCause
import com.vallenix.tutor.live.module.speechinput.SpeechInputContract.SpeechInputPanelState
import com.vallenix.tutor.live.audio.PermissionRequester
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.room.engine.LiveEngineProvider
import com.vallenix.tutor.live.ui.PlayBarManualToggleEvent
import com.bramenia.android.common.util.DeviceUtil
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.module.speechrecognition.config.Language
import com.bramenia.tutor.module.speechrecognition.config.SpeechSupport
import com.bramenia.tutor.module.speechrecognition.manager.SpeechRecognitionCallback
import com.bramenia.tutor.module.speechrecognition.manager.SpeechRecognitionEndCause
import com.bramenia.tutor.module.speechrecognition.manager.SpeechRecognitionError
import com.bramenia.tutor.module.speechrecognition.manager.SpeechRecognitionManager
import com.bramenia.tutor.module.speechrecognition.manager.SpeechRecognitionStartCause
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Presenter bound to SpeechInputContract.View2 through RoomP that also receives room user data
 * through UserDataHandlers.
 */
class SpeechInputPresenter : RoomP<SpeechInputContract.View2>(), UserDataHandlers.UserDataHandler, SpeechInputContract.Presenter {

    private val debugLog: IDebugLog = FrogLog.createLog(TAG)

    /**
     * Resolved lazily on first use and used for both the send-frequency check and the actual send.
     */
    private val chatMessageService: MessageSender by lazy(ChatServiceLookup(this))

    /**
     * Read once at construction and handed to the recognizer through support.appId.
     */
    private val userId: String = LiveAndroid.supports.getUserId().toString()

    private val platform: String = "android_" + Build.VERSION.SDK_INT

    private val model = DeviceUtil.getDeviceModel()

    /**
     * Limit on recognized text as measured by charCountCeil; init overwrites it.
     */
    private var maxCharCount: Int = MAX_CHAR_COUNT

    /**
     * The setter runs on every assignment, even when the value is unchanged, and pushes the value
     * to the room controller through sendEvent49 and to the view's clear-button visibility.
     */
    private var speechInputAllowed: Boolean = true
        set(value) {
            field = value
            getRoomInterface<IRoom>().roomController.sendEvent49(field)
            v.setClearVisible(field)
        }

    private val liveEngineServiceProvider: LiveEngineProvider by lazy(RoomServiceLookup(this))

    /**
     * Started when the panel opens and stopped on close or detach. Each tick passes the live
     * engine's getOffset, or 0 when no service exists, to v.setCharCount.
     */
    private val volumeManager = object : PollingTask() {
        override fun nextValue(): Int = liveEngineServiceProvider.getLiveEngineService()?.getOffset() ?: 0

        override fun onTick(value: Int) = v.setCharCount(value)

        override fun shouldPoll(): Boolean = true
    }

    /**
     * Used only when the panel opens in the READY state; onUserData replaces it from room config.
     */
    private var defaultLanguage: Language = Language.CHINESE

    private var curResult: String = ""

    private var pastResult: String = ""

    /**
     * Makes showSpeechInputPanel and closeSpeechInput each act once per open/close cycle.
     */
    private var isPanelShowing: Boolean = false

    /**
     * Blocks a second permission request while one is still pending.
     */
    private var isRequestingPermission: Boolean = false

    /**
     * Set when text is trimmed to maxCharCount, and cleared only by clearInput. While set, it
     * suppresses the louder state and the error panel, and reopening the panel does not restart
     * recognition.
     */
    private var maxCharCountReached: Boolean = false

    /**
     * Stays true until a result arrives. onNoSpeechTimeout auto-closes only while it holds, so
     * silence after recognized text keeps the panel open.
     */
    private var isLastMessageNoResult: Boolean = true

    /**
     * Flips on every no-result and is reset to true by a new round or a result. In a run of
     * no-results, the first, third and fifth trigger the louder state.
     */
    private var shouldNextMessageNoResultTriggerLouderState: Boolean = true

    private var lessonId: Int = 0

    private var exitLouderStateJob: Job? = null

    private lateinit var activity: FragmentActivity

    /**
     * Every value is a getter, so each access reads the current state; episodeId, for example, is
     * read from the room bundle at that moment.
     */
    private val support: SpeechSupport = object : SpeechSupport {

        override val webSocketUrl get() = LiveAndroid.supports.getAppKey()

        override val appId get() = userId

        override val appKey get() = episodeId.toString()

        override val appSecret get() = platform

        override val signature get() = model
    }

    private val speechRecognitionCallback: SpeechRecognitionCallback = object : SpeechRecognitionCallback {

        override fun onRecognitionStarted(startCause: SpeechRecognitionStartCause) {
            debugLog
                    .putField("cause", startCause)
                    .info("speechRecognitionCallback/onSpeechRecognitionStart")
            // Each new round resets both flags and re-enables audio submission, which a louder
            // state may have turned off.
            isLastMessageNoResult = true
            shouldNextMessageNoResultTriggerLouderState = true
            speechRecognitionManager.setAudioSubmissionEnabled(true)
        }

        override fun onServiceConnected() {
            debugLog.info("speechRecognitionCallback/onSpeechRecognitionRunning")
        }

        override fun onNoResult() {
            isLastMessageNoResult = true
            if (!maxCharCountReached && shouldNextMessageNoResultTriggerLouderState) {
                enterLouderState()
            }
            debugLog.putField("shouldNextMessageNoResultTriggerLouderState", shouldNextMessageNoResultTriggerLouderState)
                    .putField("maxCharCountReached", maxCharCountReached)
                    .info("speechRecognitionCallback/onSpeechRecognitionNoResult")
            // only every other consecutive no-result enters the louder state
            shouldNextMessageNoResultTriggerLouderState = !shouldNextMessageNoResultTriggerLouderState
        }

        // Auto-close applies only if nothing was recognized since the last start or no-result.
        override fun onNoSpeechTimeout() {
            debugLog.info("speechRecognitionCallback/onSpeechRecognitionNoSpeech")
            if (isLastMessageNoResult) {
                closeSpeechInput(SpeechInputCloseCause.NO_SPEECH_INPUT_AUTO_HIDE)
                frogLogEvent("/event/voiceInput/autoClose")
            }
        }

        // Example with maxCharCount 50: pastResult "abc" and result "de" give input "abc de". Once
        // charCountCeil exceeds 50, the text is trimmed, stored entirely in curResult with
        // pastResult emptied, and recognition is ended.
        override fun onResult(result: String, language: Language) {
            curResult = result
            var input = concatCurAndPastResult()
            // The maxCharCountReached check limits trimming and ending recognition to the first
            // overflow.
            if (!maxCharCountReached && input.charCountCeil() > maxCharCount) {
                maxCharCountReached = true
                input = input.trimByCharCount(maxCharCount) as String
                pastResult = ""
                curResult = input
                speechRecognitionManager.endRecognition()
            }
            v.showResult(input, input.charCountCeil(), maxCharCount)
            // Any result also ends a louder or error display by setting the panel to ONGOING.
            updateSpeechInputPanel(SpeechInputPanelState.ONGOING)
            isLastMessageNoResult = false
            shouldNextMessageNoResultTriggerLouderState = true
            debugLog.putField("result", result)
                    .putField("input", input)
                    .putField("maxCharCountReached", maxCharCountReached)
                    .info("speechRecognitionCallback/onSpeechRecognitionResult")
        }

        override fun onError(error: SpeechRecognitionError) {
            debugLog.putField("error", error)
                    .putField("maxCharCountReached", maxCharCountReached)
                    .info("speechRecognitionCallback/onSpeechRecognitionError")
            // Once the limit has been reached, errors are only logged and the panel state is left
            // unchanged.
            if (!maxCharCountReached) {
                updateSpeechInputPanel(SpeechInputPanelState.ERROR)
                exitLouderStateJob?.cancel()
                frogLogEvent("/event/voiceInput/retry")
            }
        }

        override fun onRecognitionEnded(endCause: SpeechRecognitionEndCause) {
            debugLog
                    .putField("cause", endCause)
                    .info("speechRecognitionCallback/onSpeechRecognitionEnd")
            // Folds the finished round into pastResult so the next round's text is appended after
            // a space. Clearing curResult keeps that text from being counted twice.
            pastResult = concatCurAndPastResult()
            curResult = ""
        }
    }

    /**
     * Property initializers run from top to bottom, so support and speechRecognitionCallback
     * already exist when this manager is built.
     */
    private val speechRecognitionManager: SpeechRecognitionManager = SpeechRecognitionManager(support, speechRecognitionCallback)

    /**
     * logOnce is given the URL together with the episode and lesson ids.
     */
    private fun frogLogEvent(url: String) {
        frogLogger.withParam("episodeid", episodeId)
                .withParam("lessonid", lessonId)
                .logOnce(url)
    }

    /**
     * Same as frogLogEvent, plus the room's class type.
     */
    override fun frogLogClick(url: String) {
        frogLogger.withParam("episodeid", episodeId)
                .withParam("lessonid", lessonId)
                .withParam("classtype", getRoomInterface<IRoom>().roomBundle.classType())
                .logOnce(url)
    }

    /**
     * Read from the room bundle on every access rather than cached.
     */
    private val episodeId: Int
        get() = getRoomInterface<IRoom>().roomBundle.episodeId

    /**
     * JvmOverloads lets Java callers omit maxCharCount and get MAX_CHAR_COUNT.
     */
    @JvmOverloads
    fun init(activity: FragmentActivity, maxCharCount: Int = MAX_CHAR_COUNT) {
        this.activity = activity
        this.maxCharCount = maxCharCount
    }

    override val viewClass: Class<SpeechInputContract.View2>
        get() = SpeechInputContract.View2::class.java

    override fun attach(view: SpeechInputContract.View2) {
        super.attach(view)
        EventBus.getDefault().register(this)
        // lessonId is read once here and reused by every log event afterwards.
        lessonId = getRoomInterface<IRoom>().roomBundle.lessonId
    }

    override fun detach() {
        super.detach()
        // Polling is stopped before unregistering, so no ticks reach a detached view.
        volumeManager.stop()
        EventBus.getDefault().unregister(this)
    }

    override fun onUserData(userData: IUserData?) {
        // Only a RoomConfig carrying a voice chat config changes defaultLanguage; null or any
        // other data is ignored.
        if (userData != null && userData is RoomConfig) {
            GlobalWidgetConfig.getGlobalWidgetConfig(userData)?.voiceChatConfig?.let {
                defaultLanguage = Language.fromValue(it.voiceTypeStr)
            }
        }
    }

    @Subscribe
    fun onEvent(event: PlayBarManualToggleEvent) {
        if (event.isShown()) {
            closeSpeechInput(SpeechInputCloseCause.MANUAL_CLICK_OTHER_AREA)
        }
    }

    @Subscribe
    fun onEvent(event: LiveBeforeOccupyMicEvent) {
        // Closes first, while the panel may still be showing, then disables input;
        // closeSpeechInput does nothing if the panel is already hidden.
        closeSpeechInput(SpeechInputCloseCause.YIELD_MIC)
        speechInputAllowed = false
    }

    @Subscribe
    fun onEvent(event: LiveAfterReleaseMicEvent) {
        speechInputAllowed = true
    }

    @Subscribe
    fun onEvent(event: OpenSpeechInputEvent) {
        tryOpenSpeechInput()
    }

    @Subscribe
    fun onEvent(event: LiveChatPresenter.ChatAllowedEvent) {
        if (event.chatAllowed) {
            speechInputAllowed = true
        } else {
            closeSpeechInput(SpeechInputCloseCause.CHAT_NOT_ALLOWED)
            speechInputAllowed = false
        }
    }

    override fun handleMessage(msg: Message) {
        // Messages with what 5 and 48 are handled, and all others are ignored. For 48, an arg1
        // above zero means the message is showing.
        when (msg.what) {
            5 -> onEngineError()
            48 -> onGroupWanderingMessage(msg.arg1 > 0)
        }
    }

    private fun onGroupWanderingMessage(groupWanderingMessageShowing: Boolean) {
        // Always assigns the property at the end, so hiding the group wandering message re-enables
        // input.
        var speechInputAllowed = true
        if (groupWanderingMessageShowing) {
            speechInputAllowed = false
            closeSpeechInput(SpeechInputCloseCause.GROUP_WANDERING_MESSAGE_SHOWING)
        }
        this.speechInputAllowed = speechInputAllowed
    }

    private fun onEngineError() {
        // Drops the buffered text without starting a new round, closes the panel and allows input
        // again.
        clearInput(false)
        closeSpeechInput(SpeechInputCloseCause.ENGINE_ERROR)
        speechInputAllowed = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        closeSpeechInput(SpeechInputCloseCause.ON_STOP)
    }

    override fun tryOpenSpeechInput() {
        // While a request is pending or the panel is open, calls are ignored. The click is logged
        // as soon as a request starts, whatever the permission outcome.
        if (!isRequestingPermission && !isPanelShowing) {
            isRequestingPermission = true
            PermissionRequester.from(activity)
                    .setPermissions(Manifest.permission.RECORD_AUDIO)
                    .setRationaleAction(PermissionRationaleHandler(activity))
                    .setGrantedCallback {
                        isRequestingPermission = false
                        showSpeechInputPanel()
                    }
                    .setDeniedCallback {
                        isRequestingPermission = false
                        val message = ResourceUtils.getString(R.string.live_speech_input_tip_audio_permission_not_granted)
                        // A denial leaves the panel closed and offers a dialog leading to
                        // settings.
                        PermissionDialogHelper.showGoToSettingsDialog(activity, null, message)
                    }
                    .start()
            frogLogClick("/click/chatArea/voiceInput")
        }
    }

    private fun showSpeechInputPanel() {
        if (isPanelShowing) return

        debugLog.info("openSpeechInput")
        v.showPanel()
        isPanelShowing = true
        volumeManager.start()
        // Kept text restores ONGOING, and no text gives READY. Only in READY are the view and
        // recognizer reset to defaultLanguage, so a language switched mid-session stays while text
        // remains.
        val state = calculateRestoredState()
        updateSpeechInputPanel(state)
        if (state == SpeechInputPanelState.READY) {
            v.setLanguage(defaultLanguage)
            speechRecognitionManager.setLanguage(defaultLanguage)
        }
        // After the limit, the panel shows the kept text but neither mutes the speaker nor starts
        // recognition.
        if (maxCharCountReached) {
            debugLog.info("openSpeechInput/maxCharCountReached")
            return
        }

        // The speaker stays muted while recognizing, and closeSpeechInput unmutes it.
        DeviceEngine.setSpeakerMute(true)
        speechRecognitionManager.startRecognition()
    }

    override fun closeSpeechInput(cause: SpeechInputCloseCause) {
        // Undoes showSpeechInputPanel in reverse: view, flag, polling, recognition, speaker, then
        // the pending louder job.
        if (!isPanelShowing) return

        debugLog
                .putField("cause", cause)
                .info("closeSpeechInput")
        v.hidePanel()
        isPanelShowing = false
        volumeManager.stop()
        speechRecognitionManager.endRecognition()
        DeviceEngine.setSpeakerMute(false)
        exitLouderStateJob?.cancel()
    }

    override fun switchLanguage(language: Language) {
        debugLog
                .putField("language", language)
                .info("switchLanguage")
        speechRecognitionManager.setLanguage(language)
    }

    override fun clearInput(startNewSpeechRecognition: Boolean) {
        debugLog.info("clearInput")
        // Empties both buffers and the shown text, then ends the current round. A new round starts
        // only when requested.
        curResult = ""
        pastResult = ""
        v.showResult("", 0, maxCharCount)
        updateSpeechInputPanel(SpeechInputPanelState.READY)
        speechRecognitionManager.endRecognition()
        if (startNewSpeechRecognition) {
            speechRecognitionManager.startRecognition()
        }
        // Cleared after recognition ends, so the next open or retry can start recognition again.
        maxCharCountReached = false
    }

    override fun sendInput() {
        val input = concatCurAndPastResult()
        // A too-frequent send still refreshes the last send time and shows an error without
        // sending. A successful send clears the text and closes the panel.
        if (chatMessageService.isSendTooFrequently()) {
            chatMessageService.updateLastSendTime()
            v.showError()
            debugLog
                    .putField("input", input)
                    .info("sendInput/failure/tooFrequently")
        } else {
            val isSuccess = sendSpeechInputMessage(input)
            chatMessageService.updateLastSendTime()
            if (isSuccess) {
                debugLog
                        .putField("input", input)
                        .info("sendInput/success")
                clearInput(false)
                closeSpeechInput(SpeechInputCloseCause.MANUAL_SEND_INPUT)
            } else {
                v.showLouder()
                debugLog
                        .putField("input", input)
                        .error("sendInput/failure/exception")
            }
        }
    }

    private fun sendSpeechInputMessage(msg: String): Boolean {
        return chatMessageService.sendMessage(msg, 3)
    }

    override fun retry() {
        debugLog.info("retry")
        // Restores READY or ONGOING from the kept text and starts a new round.
        updateSpeechInputPanel(calculateRestoredState())
        speechRecognitionManager.startRecognition()
    }

    private fun calculateRestoredState(): SpeechInputPanelState {
        return if (pastResult.isEmpty() && curResult.isEmpty()) {
            SpeechInputPanelState.READY
        } else {
            SpeechInputPanelState.ONGOING
        }
    }

    private fun updateSpeechInputPanel(state: SpeechInputPanelState) {
        debugLog
                .putField("state", state)
                .info("updateSpeechInputPanelState")
        v.setPanelState(state)
    }

    /**
     * An empty pastResult returns curResult alone, avoiding a leading space. Example: pastResult
     * "a" and curResult "b" give "a b"; pastResult "" and "b" give "b".
     */
    private fun concatCurAndPastResult() = if (pastResult == "") curResult else pastResult + " " + curResult

    /**
     * Pauses audio submission and shows LOUDER. Any earlier timer is cancelled, so only the latest
     * one restores the panel state and re-enables submission after LOUDER_STATE_DURATION.
     */
    private fun enterLouderState() {
        updateSpeechInputPanel(SpeechInputPanelState.LOUDER)
        speechRecognitionManager.setAudioSubmissionEnabled(false)
        frogLogEvent("/event/voiceInput/notclear")
        exitLouderStateJob?.cancel()
        exitLouderStateJob = launch {
            delay(LOUDER_STATE_DURATION)
            updateSpeechInputPanel(calculateRestoredState())
            speechRecognitionManager.setAudioSubmissionEnabled(true)
        }
    }

    companion object {

        private const val TAG = "SpeechInputPresenter"

        /**
         * Default limit used when init is called without maxCharCount.
         */
        const val MAX_CHAR_COUNT = 50

        /**
         * Louder state duration in milliseconds, as passed to delay.
         */
        private const val LOUDER_STATE_DURATION: Long = 2000
    }
}
