/*
 * Listens for hand gestures from the live engine while a gesture ballot is running and turns them
 * into votes. Ballot START and END states arrive through onUserData and create or clear
 * currentBallotInfo, which registers the engine callback while the camera is open. Each recognized
 * gesture is handled on the main looper: it plays an animation, submits the first gesture once,
 * and throttles later posts. A hasVoted check on the room snapshot holds back the first submission
 * until the server's vote status is known. repo is only set in attach, so the data paths need
 * attach to have run first.
 */
package com.vallenix.tutor.live.module.group.videointeraction

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.vallenix.engine.sdk.api.HandActionCallback
import com.vallenix.engine.sdk.api.HandPosition
import com.vallenix.tutor.engine.agent.audio.AclProtocol
import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.data.ballot.Choice
import com.vallenix.tutor.live.engine.common.userdata.ballot.BallotType
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState
import com.vallenix.tutor.live.engine.common.widget.state.BallotState
import com.vallenix.tutor.live.engine.common.widget.state.findBallotWidgetStateData
import com.vallenix.tutor.live.frog.FrogLogger
import com.vallenix.tutor.live.helper.LiveAppConfigHelper
import com.vallenix.tutor.live.module.studentvideo.StudentVideoStateProvider as StudentVideoService
import com.vallenix.tutor.live.room.engine.LiveEngineProvider
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.util.DeviceLevelChecker
import kotlinx.coroutines.launch

class VideoInteractionPresenter : RoomP<BallotInteractionContract.View2>(), BallotInteractionContract.Presenter {

    companion object {
        private const val TAG = "VideoInteraction"
        /**
         * Cooldown in milliseconds. After one postContinueResult, further calls are dropped until
         * this much time has passed.
         */
        private const val CONTINUE_POST_INTERVAL = 1000L
    }

    /**
     * Resolved on first use. It throws if the mediator has no such service, so the first access
     * must happen once services are registered.
     */
    private val liveEngineServiceProvider: LiveEngineProvider by lazy {
        getRoomInterface<IRoom>().mediator.getService(LiveEngineProvider::class.java)
                ?: throw IllegalStateException("service [${LiveEngineProvider::class.simpleName}] not exists")
    }

    private val studentVideoService: StudentVideoService by lazy {
        getRoomInterface<IRoom>().mediator.getService(StudentVideoService::class.java)
                ?: throw IllegalStateException("service [${StudentVideoService::class.simpleName}] not exists")
    }

    /**
     * Evaluated once at construction. It picks static gesture images instead of the ballot
     * animation for the presenter's whole lifetime.
     */
    private val useBackupAnimation = DeviceLevelChecker.isLowEndDevice()
            || LiveAppConfigHelper.isUseStaticImage()

    private lateinit var repo: BallotInteractionContract.BallotDataSource

    /**
     * Non-null exactly while a gesture ballot is active. It is replaced on each new START, so the
     * per-ballot flags reset.
     */
    private var currentBallotInfo: BallotInfo? = null
    /**
     * True while a hasVoted request is in flight. postFirstResult waits during that time so it
     * does not submit before the server status is known.
     */
    private var isCheckingVoteResult = false
    private var isContinuePostCD = false

    private val handler = Handler(Looper.getMainLooper())

    private val liveEngineService: AclProtocol?
        get() = liveEngineServiceProvider.getLiveEngineService()

    private val isCameraOpen: Boolean
        get() = studentVideoService.isStudentVideoOpened

    /**
     * The handler post keeps gesture handling, and every read or write of currentBallotInfo and
     * the flags, on the main looper.
     */
    private val handActionCallback = HandActionCallback { action, position ->
        Log.v(TAG, "handActionCallback action: $action position: $position")
        handler.post(Runnable {
            // The ballot may have ended between the callback and this run. If so, the gesture is
            // dropped.
            val ballotInfo = currentBallotInfo ?: return@Runnable

            val handActionType = findHandAction(action, ballotInfo.ballotType)
            if (handActionType == null) {
                frogFirstWrongHandActionIfNeed(action, ballotInfo)
                return@Runnable
            }

            // Only the first recognized gesture becomes the ballot's vote. Later gestures still
            // animate and may post continue results.
            if (ballotInfo.firstHandActionChoice == null) {
                ballotInfo.firstHandActionChoice = handActionType.choice
            }

            // Null for codes outside 1–13. It is passed to the view unchanged.
            val gestureId = getFrogType(action)
            if (useBackupAnimation) {
                v.showGesture(handActionType.backupResId, ballotInfo.ballotId, gestureId)
            } else {
                v.showBallot(handActionType.resId, ballotInfo.ballotType, ballotInfo.ballotId, gestureId)
            }
            postFirstResult()
            postContinueResult(ballotInfo.ballotId, handActionType.choice)

            Log.d(TAG, "showHandActionAnimation action: $action position: $position")
        })
    }

    override val frog: FrogLogger get() = frogLogger

    override fun attach(view: BallotInteractionContract.View2) {
        super.attach(view)
        repo = BallotRemoteDataSource(episodeId)
    }

    override fun detach() {
        super.detach()
        // Drops queued gesture runnables and any pending cooldown reset.
        handler.removeCallbacksAndMessages(null)
    }

    override val viewClass: Class<BallotInteractionContract.View2> get() = BallotInteractionContract.View2::class.java

    override val episodeId: Int get() = getRoomInterface<IRoom>().roomBundle.episodeId

    /**
     * A RoomInfo snapshot also triggers a vote-status check. A WidgetState update only applies the
     * ballot state.
     */
    override fun onUserData(userData: IUserData?) {
        if (userData == null) {
            return
        }

        if (userData is RoomInfo) {
            val ballotStateData = userData.findBallotWidgetStateData() ?: return
            onBallotState(ballotStateData)

            checkIsVoted(ballotStateData.ballotId)
        } else if (userData is WidgetState<*>) {
            val ballotStateData = userData.widgetData as? BallotState ?: return

            onBallotState(ballotStateData)
        }
    }

    override fun onServiceReady() {
        // If the camera reopens during an active ballot, the engine callback is registered again.
        studentVideoService.addStudentVideoStateChangedCallback { isOpened ->
            Log.d(TAG, "isOpened: $isOpened ")
            if (isOpened && isInVideoInteraction) {
                startHandActionCheck()
            }
        }
    }

    private val isInVideoInteraction: Boolean
        get() = currentBallotInfo != null

    /**
     * The flag is set before launching. When the result arrives, postFirstResult is retried, so a
     * gesture recognized during the check still gets submitted if the server reports no vote.
     */
    private fun checkIsVoted(ballotId: Long) {
        isCheckingVoteResult = true
        launch {
            currentBallotInfo?.hasSummit = repo.hasVoted(ballotId)

            isCheckingVoteResult = false

            postFirstResult()
        }
    }

    private fun onBallotState(ballotState: BallotState) {
        // A ballot that is not a gesture type ends any active gesture session.
        val gestureBallotType = BallotType.getHandActionBallotByInt(ballotState.ballotType)
        if (gestureBallotType == null) {
            stopHandActionCheckIfStarted()
            return
        }

        when (ballotState.ballotState) {
            BallotState.State.START.getValue() -> {
                // A repeated START for the same ballot is ignored, which keeps its first choice
                // and submitted flag. States other than START and END are ignored.
                if (currentBallotInfo?.ballotId == ballotState.ballotId) {
                    return
                }
                currentBallotInfo = BallotInfo(gestureBallotType, ballotState.ballotId)
                startHandActionCheck()
            }
            BallotState.State.END.getValue() -> {
                stopHandActionCheckIfStarted()
            }
        }
    }

    private fun stopHandActionCheckIfStarted() {
        if (currentBallotInfo != null) {
            currentBallotInfo = null
            stopHandActionCheck()
        }
    }

    /**
     * When the camera is closed, nothing is registered here. Registration then waits for the
     * camera callback set in onServiceReady.
     */
    private fun startHandActionCheck() {
        if (isCameraOpen) {
            Log.d(TAG, "startHandActionCheck: ${liveEngineService?.setHandActionCallback(handActionCallback)}")
        }
    }

    private fun stopHandActionCheck() {
        if (isCameraOpen) {
            Log.d(TAG, "stopHandActionCheck: ${liveEngineService?.getSendLatency()}")
        }
    }

    /**
     * Submits at most once per ballot. Example: a gesture arrives while hasVoted is pending, so it
     * is skipped. hasVoted then returns false, checkIsVoted calls this again, and the stored
     * choice is submitted.
     */
    private fun postFirstResult() {
        val ballotInfo = currentBallotInfo
        val choice = ballotInfo?.firstHandActionChoice
        if (ballotInfo == null || choice == null || ballotInfo.hasSummit || isCheckingVoteResult) {
            return
        }
        // Set before the request, so repeated gestures do not submit a second time.
        ballotInfo.hasSummit = true

        repo.submitChoice(ballotInfo.ballotId, choice)

        Log.d(TAG, "summit vote: ballotId: ${ballotInfo.ballotId} choices: $choice")
    }

    /**
     * Runs only while the student video is subscribed, and at most once per cooldown. Example:
     * gestures at 0, 400 and 1100 ms post at 0 and 1100; the one at 400 is dropped.
     */
    private fun postContinueResult(ballotId: Long, choice: Choice) {
        if (!studentVideoService.isSubscribed || isContinuePostCD) {
            return
        }
        isContinuePostCD = true

        repo.cancelChoice(ballotId, choice)

        // Cool down before the next continuous post is allowed
        handler.postDelayed(
                { isContinuePostCD = false },
                CONTINUE_POST_INTERVAL
        )
        Log.d(TAG, "post subscribed vote: ballotId: $ballotId choices: $choice")
    }

    /**
     * Logs only the first unrecognized gesture per ballot. Codes without a label are not logged
     * and leave the flag unset, so a later labelled wrong gesture still gets logged.
     */
    private fun frogFirstWrongHandActionIfNeed(action: Int, ballotInfo: BallotInfo) {
        if (ballotInfo.hasSummitFirstWrongHandAction) {
            return
        }

        val gestureId = getFrogType(action) ?: return

        frogLogger.withParam("episodeId", episodeId.toString())
            .withParam("ballotid", ballotInfo.ballotId)
            .withParam("type", gestureId)
            .logEvents("/event/groupClass/recognizeFailed")

        ballotInfo.hasSummitFirstWrongHandAction = true
    }

    // Maps an engine hand action code to the label used in frog events
    private fun getFrogType(action: Int?): String? {
        // Null for any code outside 1–13, including a null action.
        val type = when (action) {
            1 -> "A"
            2 -> "B"
            3 -> "C"
            4 -> "D"
            5 -> "likes"
            6 -> "comeOn"
            7 -> "1"
            8 -> "victory"
            9 -> "3"
            10 -> "4"
            11 -> "ok"
            12 -> "vow"
            13 -> "2"
            else -> null
        }
        return type
    }

    /**
     * Mutable per-ballot state. hasSummit and firstHandActionChoice drive the single submission,
     * and hasSummitFirstWrongHandAction limits failure logging to one event.
     */
    private data class BallotInfo(val ballotType: BallotType,
                                  val ballotId: Long,
                                  var hasSummit: Boolean = false,
                                  var firstHandActionChoice: Choice? = null,
                                  var hasSummitFirstWrongHandAction: Boolean = false
    )
}
