/*
 * Runs a photo sign-in step for a user entering a live room. It reacts to room user data such as
 * config, room info, widget state, group state and ring updates. It asks the server whether the
 * user already signed in, and if not, has the view capture a photo and uploads it or requests a
 * status. A successful response posts a reward toast, and closing that toast sends a join-group
 * request that is re-sent on a main-thread timer until group state arrives or the retry limit is
 * reached. Boolean flags shared by the coroutines and the handler callbacks keep the fetch, the
 * enter-room notice and the close from running twice. `init` must run first because it creates the
 * repository every sign-in call uses.
 */
package com.vallenix.tutor.live.module.photosignin

import android.Manifest
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.audio.PermissionRequester
import com.vallenix.tutor.live.common.helper.RoleHelper
import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetEvent
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState
import com.vallenix.tutor.live.engine.common.widget.config.GroupUserConfig
import com.vallenix.tutor.live.engine.common.widget.config.SignInConfigWidgetData
import com.vallenix.tutor.live.engine.common.widget.config.getGroupUserConfig
import com.vallenix.tutor.live.engine.common.widget.config.getSignInWidgetConfig
import com.vallenix.tutor.live.engine.common.widget.event.ApplyToJoinGroup
import com.vallenix.tutor.live.engine.common.widget.state.GroupUserState
import com.vallenix.tutor.live.engine.common.widget.state.SignInStateWidgetData
import com.vallenix.tutor.live.engine.common.widget.state.getSignInStateWidgetData
import com.vallenix.tutor.live.engine.interfaces.IUpdateState
import com.vallenix.tutor.live.engine.lecture.userdata.group.IntegrateGroupState
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers
import com.vallenix.tutor.live.module.opencamera.OpenCameraListener
import com.vallenix.tutor.live.module.opencamera.PermissionRequestEvent
import com.vallenix.tutor.live.module.photosignin.image.PhotoSignInInfo
import com.vallenix.tutor.live.module.reward.RewardEvents
import com.vallenix.tutor.live.module.reward.WebLoadConfig
import com.vallenix.tutor.live.module.userinfo.UserInfoReportService
import com.vallenix.tutor.live.room.engine.LiveEngineProvider
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.room.roominterface.getTeamId
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.android.common.util.ToastUtils
import kotlin.text.Charsets
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class PhotoSignInPresenter : RoomP<PhotoSignInContract.View>(), UserDataHandlers.UserDataHandler,
        OpenCameraListener, PhotoSignInContract.SignInPresenter {

    private val debugLogger: IDebugLog = FrogLog.createLog("PhotoSignIn")
    /**
     * Assigned only in `init`; any fetch or upload before that throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var photoSignInRepository: PhotoSignInManager

    /**
     * These services are resolved from this presenter by lookup delegates on first use, not at
     * construction.
     */
    private val liveEngineServiceProvider: LiveEngineProvider by lazy(LiveEngineProviderLookup(this))
    private val speakerMuteService by lazy(ModuleMuteListenerLookup(this))
    private val userInfoReportService by lazy(UserInfoReportServiceLookup(this))
    private val commonRoomService by lazy(ResultListenerLookup(this))

    /**
     * Used only for the join-group retry timer; `removeCallbacksAndMessages(null)` in `detach`,
     * `onGroupMessageReady` and `closeSignIn` cancels any pending retry.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set before the fetch coroutine starts, so a repeated OPEN state cannot start a second server
     * fetch.
     */
    private var hasFetchSignIn = false
    private var hasEnterRoom = false
    private var hasSignedIn = false
    private var hasClose = false
    private var signInConfig: SignInConfigWidgetData? = null
    private var signInState: SignInStateWidgetData? = null
    private var hasNotifyEnteredRoom = false
    /**
     * True while a sign-in request is in flight; further `signIn` calls are dropped until the
     * response returns.
     */
    private var signInRequesting = false
    /**
     * Counts re-sent join-group requests and is only incremented in this class.
     */
    private var enterGroupRetryCount = 0

    override fun getEpisodeId(): Int = getRoomInterface<IRoom>().roomBundle.getEpisodeId()

    /**
     * Posts itself on EventBus so subscribers can reach the presenter, then builds the repository
     * from the room bundle. It mutes this module's speaker until `closeSignIn` unmutes it.
     */
    fun init() {
        EventBus.getDefault().post(this)
        photoSignInRepository = PhotoSignInManager(getRoomInterface<IRoom>().roomBundle, debugLogger)
        setSpeakerMute(true)
    }

    override fun detach() {
        // Pending retries are cancelled first so no timer fires against a detached view.
        handler.removeCallbacksAndMessages(null)
        v.showRetake()
        super.detach()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        v.showRetake()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        resumeCamera()
    }

    override fun showCameraPermissionDialog() {
        EventBus.getDefault().post(PermissionRequestEvent())
    }

    /**
     * After the user returns from system settings, the photo result is shown only if permission is
     * now granted and sign-in is still open; otherwise the permission prompt is posted again.
     */
    override fun backFromSettingPage() {
        if (checkCameraPermission()) {
            if (!isSignInClosed()) {
                v.showPhotoResult()
            }
        } else {
            showCameraPermissionDialog()
        }
    }

    private fun isSignInClosed(): Boolean {
        // Sign-in counts as closed before any sign-in state has arrived, so the camera is not
        // requested until a state is stored.
        return hasSignedIn || signInState == null || hasClose
    }

    private fun resumeCamera() {
        if (!isSignInClosed() && checkCameraPermission()) {
            v.requestCamera()
        }
    }

    override fun exitRoom() {
        // Reports the back press to the room result listener under this key, with code 0 and no
        // payload.
        commonRoomService.onResult(
            "backPressedWhenPhotoSignIn",
            0,
            null
        )
    }

    override val viewClass: Class<PhotoSignInContract.View>
        get() = PhotoSignInContract.View::class.java

    override fun handleMessage(msg: Message) {
        // 0: the room has been entered
        if (msg.what == 0) {
            // On room entry, `onUserSignInInfoReady` either closes sign-in or requests the camera,
            // and then the permission prompt is posted if camera access is missing.
            hasEnterRoom = true
            onUserSignInInfoReady()
            if (!checkCameraPermission()) {
                showCameraPermissionDialog()
            }
        }
    }

    override fun onUserData(userData: IUserData) {
        // Only the first matching branch runs, so an object matching several of these types is
        // handled by the earliest check.
        if (userData is IntegrateGroupState) {
            onGroupMessageReady(userData)
        } else if (userData is IUpdateState) {
            // A ring update closes sign-in.
            if (userData.isRing) {
                closeSignIn()
            }
        } else if (userData is WidgetState<*>) {
            onWidgetState(userData)
        } else if (userData is RoomInfo) {
            onRoomInfo(userData)
        } else if (userData is RoomConfig) {
            // The config is stored here and is read by the next `onSignInState` call; group names
            // from the same config go to the view.
            signInConfig = userData.getSignInWidgetConfig()
            onGroupUserConfig(userData.getGroupUserConfig())
        }
    }

    private fun onRoomInfo(roomInfo: RoomInfo) {
        onSignInState(roomInfo.getSignInStateWidgetData())
    }

    private fun onWidgetState(widgetState: WidgetState<*>) {
        when (val widgetData = widgetState.widgetData) {
            is SignInStateWidgetData -> onSignInState(widgetData)
            else -> {
            }
        }
    }

    private fun onGroupUserConfig(groupUserConfig: GroupUserConfig?) {
        groupUserConfig?.let {
            it.availableGroupNames?.apply {
                v.showUserList(this)
            }
        }
    }

    private fun onSignInState(signInState: SignInStateWidgetData?) {
        // A missing config closes sign-in as well, because `null != true`. For example, if
        // RoomInfo arrives before RoomConfig, sign-in closes immediately, even when the state is
        // null.
        if (signInConfig?.signInEnabled != true) {
            closeSignIn()
            return
        }
        if (signInState == null) {
            return
        }
        this.signInState = signInState

        // OPEN starts the one-time server fetch, while NO_RANK and CLOSED close sign-in; any other
        // state is only stored.
        when (signInState.state()) {
            SignInStateWidgetData.State.OPEN -> {
                fetchSignInState()
            }
            SignInStateWidgetData.State.NO_RANK, SignInStateWidgetData.State.CLOSED -> {
                closeSignIn()
            }
            else -> {
            }
        }
    }

    private fun fetchSignInState() {
        if (hasSignedIn || hasFetchSignIn) {
            return
        }
        hasFetchSignIn = true
        launch {
            // A null response or a null `signIn` field counts as not signed in.
            hasSignedIn = photoSignInRepository.fetchSignInResult()?.signIn ?: false
            debugLogger.putField("hasSignedIn", hasSignedIn).warn("fetchSignInState")

            // The result is reported to the room controller; if the user has signed in, sign-in
            // closes, and the enter-room notice is sent either way.
            getRoomInterface<IRoom>().roomController.sendEvent23(hasSignedIn)
            if (isSignInClosed()) {
                closeSignIn()
            }
            notifyEnterRoom()
        }
    }

    private fun onUserSignInInfoReady() {
        if (isSignInClosed()) {
            closeSignIn()
            return
        }
        v.requestCamera()
    }

    /**
     * Admins skip sign-in entirely. A null bitmap sends a status request instead of an upload; the
     * preview runs from before the request until the response arrives.
     */
    override fun signIn(signInType: SignInType, bitmap: Bitmap?) {
        if (RoleHelper.isAdmin()) {
            closeSignIn()
            return
        }

        if (signInRequesting) {
            return
        }

        v.startPreview()
        signInRequesting = true
        launch {
            val response =
                if (bitmap == null) photoSignInRepository.fetchSignInStatus() else photoSignInRepository.uploadPhoto(
                    bitmap
                )
            v.stopPreview()
            signInRequesting = false

            debugLogger.putField("signInType", signInType)
                .putField("response", response?.code)
                .warn("signIn")

            onSignInResponse(response, signInType, bitmap)
        }
    }

    private suspend fun onSignInResponse(
        response: PhotoSignInInfo?, type: SignInType, bitmap: Bitmap?
    ) {
        // Responses are ignored after sign-in has closed.
        if (hasClose) {
            return
        }
        when {
            response == null -> {
                // A failed request reopens photo capture only for the photo sign-in type, then
                // shows a retry toast.
                if (type == SignInType.WITH_PHOTO) {
                    v.takePhoto()
                }
                ToastUtils.toast("网络异常，请重试~")
            }
            // Both server codes mean there is nothing left to sign, so sign-in closes.
            response.code == SIGN_IN_ERROR_CODE_HAS_CLOSED || response.code == SIGN_IN_ERROR_CODE_HAS_SIGN_IN -> {
                closeSignIn()
            }
            else -> {
                // Every other code is treated as success: the reward toast is posted, and then the
                // cached photo is either cleared or this bitmap is saved under the episode id.
                postRewardEvent(response)
                if (bitmap == null) {
                    photoSignInRepository.clearPhotoCache()
                } else {
                    photoSignInRepository.savePhotoToFile(bitmap, getEpisodeId())
                }
            }
        }
    }

    /**
     * Sends an ApplyToJoinGroup event with the user, team and avatar ids through the live engine
     * when one is available, after reporting user info.
     */
    private fun queryGroupMessage(signInInfo: PhotoSignInInfo) {
        val userId = LiveAndroid.getSupports().getUserId()
        val teamId = getTeamId()
        val avatarId = signInInfo.avatarId

        val widgetEvent = WidgetEvent.WidgetEventBuilder()
            .setWidgetData(
                ApplyToJoinGroup(
                    userId, teamId, avatarId
                )
            )

        userInfoReportService.reportUserInfo()
        val liveEngineService = liveEngineServiceProvider.getLiveEngineService()
        liveEngineService?.apply { this.sendUserData(widgetEvent.build()) }
        debugLogger.warn("enterGroup")

        // Each timer firing calls this method again, which posts the next timer before the count
        // is incremented. With no group state, that means four sends in total, and the fourth
        // timer closes sign-in roughly 12 seconds after the first send.
        handler.postDelayed({
            if (enterGroupRetryCount >= MAX_RETRY_COUNT) {
                closeSignIn()
                return@postDelayed
            }
            queryGroupMessage(signInInfo)
            enterGroupRetryCount++
        }, QUERY_GROUP_MESSAGE_DELAY)
    }


    private fun onGroupMessageReady(integrateGroupState: IntegrateGroupState) {
        debugLogger.warn("onGroupMessageReady")
        if (hasClose) {
            return
        }
        // Any group state cancels the retry timer, even when the payload below fails to parse.
        handler.removeCallbacksAndMessages(null)

        // The payload string is encoded as UTF-8 bytes and decoded back before being parsed as
        // GroupUserState JSON; a null at any step skips the view update.
        val state = integrateGroupState.widgetGroupState
            ?.data
            ?.toByteArray()?.let {
                String(it, Charsets.UTF_8)
            }?.let {
                GsonHelper.fromJson<GroupUserState>(it, GroupUserState::class.java)
            }

        state?.let { v.showGroupUserState(it) }
    }

    /**
     * Runs once; later calls only log. Its steps hide the tip, send the enter-room notice if still
     * pending, unmute the speaker, cancel retries, report the signed-in event and show the success
     * view.
     */
    override fun closeSignIn() {
        debugLogger.putField("hasClose", hasClose).warn("closeSignIn")
        if (hasClose) {
            return
        }

        v.hideSignInTip()

        notifyEnterRoom()
        setSpeakerMute(false)

        handler.removeCallbacksAndMessages(null)
        getRoomInterface<IRoom>().roomController.sendEvent23(true)

        v.showSignInSuccess()
        // Set after the view updates; from here on it blocks late sign-in responses, reward-toast
        // close callbacks and group state.
        hasClose = true

        EventBus.getDefault().post(PhotoSignInPlaceholder())
    }

    /**
     * Ensures the room controller receives this event at most once, whether `fetchSignInState` or
     * `closeSignIn` triggers it first.
     */
    private fun notifyEnterRoom() {
        if (hasNotifyEnteredRoom) {
            return
        }
        getRoomInterface<IRoom>().roomController.sendEvent1(32)
        hasNotifyEnteredRoom = true
    }

    private fun setSpeakerMute(mute: Boolean) {
        speakerMuteService.setModuleMute(this, mute)
    }

    private fun postRewardEvent(signInInfo: PhotoSignInInfo) {
        val map = hashMapOf<String, String>()
        // The coin count is passed both as a string extra and as the toast mode.
        map["coinCount"] = signInInfo.coin.toString()
        val loadConfig = WebLoadConfig.WebLoadConfigBuilder()
            .withUrl(WEB_APP_ACTION)
            .withTitle(WEB_APP_ACTION_V2)
            .withExtras(map)
            .withMode(signInInfo.coin)
            .withCacheEnabled(true)
            .withOnClose {
                // If sign-in is still open when the toast closes, the view is updated and the
                // join-group request loop starts.
                if (hasClose) {
                    return@withOnClose
                }
                v.showSignInFailure()
                queryGroupMessage(signInInfo)
            }
            .build()
        RewardEvents.postToastEvent(loadConfig)
    }

    override fun checkCameraPermission(): Boolean {
        // Checked against the view's activity on every call, and each result is logged.
        val hasCameraPermission =
            PermissionRequester.hasPermissions(v.activity, Manifest.permission.CAMERA)
        debugLogger.putField("hasCameraPermission", hasCameraPermission).warn("checkCameraPermission")
        return hasCameraPermission
    }

    override fun onPermissionGrant() {
    }

    companion object {

        /**
         * Server response codes that `onSignInResponse` treats as a reason to close sign-in.
         */
        const val SIGN_IN_ERROR_CODE_HAS_SIGN_IN = 409
        const val SIGN_IN_ERROR_CODE_HAS_CLOSED = 412

        private const val WEB_APP_ACTION = "toast/sign-in"
        private const val WEB_APP_ACTION_V2 = "toast/v2/sign-in"

        /**
         * Delay between join-group retries, in milliseconds.
         */
        private const val QUERY_GROUP_MESSAGE_DELAY = 3000L

        /**
         * Because the retry check runs before each resend, the join request goes out once plus
         * three retries.
         */
        private const val MAX_RETRY_COUNT = 3
    }
}
