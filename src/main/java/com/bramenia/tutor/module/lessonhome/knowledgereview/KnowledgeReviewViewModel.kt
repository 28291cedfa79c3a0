/*
 * Runs a knowledge review video screen. It plays the video through an inner presenter slice,
 * tracks how far the learner got, and sends event logs built from the review argument. When
 * playback pauses, an unfinished review submits a finish record and then fetches a reward, while a
 * completed review just finishes. The outcome reaches the UI through two one-shot LiveData
 * streams: status events for loading, failure and finish, and a reward tip. maxDurationMs is the
 * one piece of state shared by the seek tracker and the duration log.
 */
package com.bramenia.tutor.module.lessonhome.knowledgereview

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.vallenix.tutor.live.video.VideoInfo
import com.vallenix.tutor.user.helper.UserHelper
import com.bramenia.android.common.model.ProductType
import com.bramenia.android.common.util.DeviceUtil
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.module.lessonhome.knowledgereview.tracking.KnowledgeReviewQoeLogger
import com.bramenia.tutor.module.lessonhome.knowledgereview.api.KnowledgeReviewApi
import com.bramenia.tutor.module.lessonhome.knowledgereview.model.RewardInfo
import com.bramenia.tutor.module.playvideo.aspect.trace.PlayVideoContract
import com.bramenia.tutor.module.playvideo.aspect.trace.PlayVideoPresenterBase
import com.bramenia.tutor.module.video.slices.base.BaseVideoContract
import com.bramenia.tutor.module.video.slices.base.controller.VideoPlayController
import com.bramenia.tutor.module.video.slices.base.model.QoeVideoPlayArgument
import com.bramenia.tutor.module.video.slices.base.model.VideoPlayScene
import com.bramenia.tutor.viewmodel.BaseViewModel
import com.bramenia.tutor.viewmodel.Event
import com.bramenia.tutor.viewmodel.toEvent
import com.bramenia.tutor.viewmodel.toLiveData
import kotlinx.coroutines.launch
import kotlin.math.max

class KnowledgeReviewViewModel(
    private val mRepo: KnowledgeReviewApi,
    videoPlayConfig: BaseVideoContract.PlayConfig,
    private val argument: KnowledgeReviewArgument,
    private val showRewardToast : Boolean = true,
) : BaseViewModel() {

    /**
     * Furthest playback position in milliseconds. It only grows, through max(), from seeks and
     * from logDuration. For example, seeking to 30000 and then back to 12000 leaves it at 30000.
     */
    private var maxDurationMs = 0L

    private val submitQoeLogger by lazy {
        KnowledgeReviewQoeLogger("/event/outroom/knowledgeReview/submitFinish")
    }

    private val getRewardInfoQoeLogger by lazy {
        KnowledgeReviewQoeLogger("/event/outroom/knowledgeReview/getRewardInfo")
    }

    /**
     * Built lazily, so the user id, SDK level and device model are read on first use in
     * submitRewardRecord and then reused by later submissions.
     */
    private val urlParamMap by lazy {
        mutableMapOf<String, String>().apply {
            put("userId", UserHelper.getCurrentUserId().toString())
            put("platform", "android_" + Build.VERSION.SDK_INT)
            put("model", DeviceUtil.getModel())
            put("productId", ProductType.tutor.productId.toString())
        }
    }

    /**
     * An inner class, so that pausing can reach the outer argument, submitReward and finishReview.
     * It hands its PlaybackTracker to the player as the controller.
     */
    inner class VideoSlice(videoPlayConfig: BaseVideoContract.PlayConfig) : PlayVideoPresenterBase<PlayVideoContract.PlayVideoView>(videoPlayConfig) {
        private val slice : VideoPlayController = PlaybackTracker()

        override fun onPrepared2(): VideoPlayController {
            return slice
        }

        override suspend fun fetchVideoInfo(): VideoInfo? {
            return getApi().fetchVideoInfo(videoId)
        }

        /**
         * Reports the loaded video's length, or 0 while videoInfo is still null.
         */
        fun onCompletion3(): Long = videoInfo?.getDurationInMs() ?: 0L

        override fun onPause2() {
            super.onPause2()
            // This runs on every pause: a review that was not completed goes through the reward
            // flow, and a completed one posts FINISH straight away.
            if (!argument.hasCompleted) {
                submitReward()
            } else {
                finishReview()
            }
        }
    }

    /**
     * Created during construction. This works because argument, which both slice classes read, is
     * a constructor property and is already set.
     */
    val videoSlice = VideoSlice(videoPlayConfig)

    // 记录最大播放位置，并上报播放质量数据
    private inner class PlaybackTracker : VideoPlayController(argument.knowledgeReviewId.toInt()) {
        // Only explicit seeks update the maximum here, so positions reached by normal playback are
        // added later by logDuration.
        override fun seekTo(position: Long) {
            super.seekTo(position)
            maxDurationMs = max(maxDurationMs, position)
        }

        // The parameter shadows the outer argument, so the review id has to be qualified with
        // this@KnowledgeReviewViewModel.
        override fun setQoeArgument(argument: QoeVideoPlayArgument) {
            KnowledgeReviewQoeLogger.reportVideoPlay(
                    knowledgeReviewId = this@KnowledgeReviewViewModel.argument.knowledgeReviewId,
                    scene = VideoPlayScene.KNOWLEDGE_REVIEW.value,
                    totalDuration = argument.totalDurationMs,
                    clutterDuration = argument.clutterDurationMs,
                    errorCount = argument.errorCount,
                    playChannel = argument.playChannel
            )
        }
    }

    /**
     * Both streams wrap values in Event and expose only a read-only LiveData through toLiveData.
     */
    private val rewardTipState = MutableLiveData<Event<RewardInfo>>()
    val rewardTip: LiveData<Event<RewardInfo>> = rewardTipState.toLiveData()

    private val statusLiveData = MutableLiveData<Event<KnowledgeReviewStatus>>()

    val status: LiveData<Event<KnowledgeReviewStatus>> = statusLiveData.toLiveData()


    fun finishReview() {
        statusLiveData.value = KnowledgeReviewStatus.FINISH.toEvent()
    }

    fun logVideoDisplay() {
        createLogParams().openUrl("/event/knowledgeRevisionVideo/display")
    }

    fun logReturnClick() {
        createLogParams().openUrl("/click/knowledgeRevisionVideo/return")
    }

    fun logReturnWindowDisplay() {
        createLogParams().openUrl("/event/knowledgeRevisionVideo/returnWindows/display")
    }

    fun logReturnWindowQuit() {
        createLogParams().openUrl("/click/knowledgeRevisionVideo/returnWindows/quit")
    }

    fun logDuration() {
        // A finished video counts its full length. For example, if a 60000 ms video has completed
        // and the maximum was 45000, the maximum becomes 60000. If the video has not completed and
        // is at 20000, the maximum stays 45000.
        maxDurationMs = max(maxDurationMs, if (videoSlice.isCompleted()) videoSlice.onCompletion3() else videoSlice.currentPosition)
        createLogParams()
            .put("duration", videoSlice.onCompletion3())
            .put("maxduration", maxDurationMs)
            .put("viewduration", videoSlice.getTotalDuration())
            .openUrl("/event/knowledgeRevisionVideo/duration")
    }

    /**
     * A fresh builder is made for each call, so extra keys such as duration never carry over into
     * other events.
     */
    private fun createLogParams() = RouteBuilder.create()
        .put("lessonId", argument.lessonId)
        .put("phaseid", argument.stageReviewId)
        .put("revisionid", argument.knowledgeReviewId)
        .put("videoid", argument.videoId)

    // 上报完成学习记录
    fun submitReward() {
        launch {
            // Status order: PUSH_REWARD_RESULT first. After that comes FAILED if the submit fails,
            // FINISH if there is no reward, or DISMISS_SUBMIT_LOADING followed by the reward tip.
            statusLiveData.value = KnowledgeReviewStatus.PUSH_REWARD_RESULT.toEvent()

            val submitSuccess = submitFinishRecord()
            if (!submitSuccess) {
                statusLiveData.value = KnowledgeReviewStatus.PUSH_REWARD_RESULT_FAILED.toEvent()
                return@launch
            }

            // Filled in by submitRewardRecord and then passed as the tip's params, so it must be
            // created before that call.
            val urlParams = HashMap<String, String>()
            val rewardSuccess = submitRewardRecord(urlParams)
            if (!rewardSuccess) {
                //如果后端返回没有奖励，则直接返回
                finishReview()
                return@launch
            }
            statusLiveData.value = KnowledgeReviewStatus.DISMISS_SUBMIT_LOADING.toEvent()

            // Only the toast variant carries a callback that posts FINISH. With callback null,
            // nothing in this class posts FINISH after the tip.
            val data = if(showRewardToast) {
                RewardInfo(
                    action = "toast/v2/exercise-result",
                    params = urlParams,
                    callback = { statusLiveData.value = KnowledgeReviewStatus.FINISH.toEvent() }
                )
            }else{
                RewardInfo(
                    action = "toast/v2/exercise-result",
                    params = urlParams,
                    callback = null
                )
            }
            rewardTipState.value = data.toEvent()
        }
    }

    /**
     * Returns the server's answer. A TutorApiException becomes false and is logged as a failed
     * request, while any other exception is not caught here.
     */
    private suspend fun submitFinishRecord(): Boolean {
        return try {
            submitQoeLogger.start()
            val success = mRepo.pushReviewReward(
                lessonId = argument.lessonId,
                teamId = argument.teamId,
                stageReviewId = argument.stageReviewId,
                knowledgeReviewId = argument.knowledgeReviewId
            )
            submitQoeLogger.finish(true)
            success
        } catch (e: TutorApiException) {
            submitQoeLogger.finish(false)
            false
        }
    }

    /**
     * Writes the shared device params plus fixed counts into urlParams. It returns false when the
     * request fails, when the list is empty or when the first reward is already read, and
     * submitReward treats every false as "finish without a tip".
     */
    private suspend fun submitRewardRecord(urlParams: MutableMap<String, String>): Boolean {
        urlParams.putAll(urlParamMap)
        urlParams["totalCount"] = "2"
        urlParams["rightCount"] = "1"
        return try {
            getRewardInfoQoeLogger.start()
            val rewardsWrap = mRepo.fetchReward(
                lessonId = argument.lessonId,
                teamId = argument.teamId,
                stageReviewId = argument.stageReviewId,
                knowledgeReviewId = argument.knowledgeReviewId
            )
            // The request is logged as successful before the reward contents are checked, so an
            // empty or already-read reward still counts as a successful request.
            getRewardInfoQoeLogger.finish(true)
            // Only the first reward is used. An empty list ends the flow without adding coin or
            // text params.
            val reward = rewardsWrap.rewards.firstOrNull() ?: return false
            if (reward.read) {
                //返回它表示已经看过了，则不不展示了
                false
            } else {
                urlParams["coinCount"] = reward.score.toString()
                // A null beforeScoreText is sent as an empty string.
                urlParams["text"] = reward.beforeScoreText ?: ""
                true
            }
        } catch (e: TutorApiException) {
            getRewardInfoQoeLogger.finish(false)
            false
        }
    }

    companion object
}
