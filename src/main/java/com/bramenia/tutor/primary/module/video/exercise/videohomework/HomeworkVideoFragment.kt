/*
 * Plays a homework exercise video next to a web app panel and a reward box. onCreate reads
 * episode, lesson, team, finished flag and type from the arguments, and the lazy play and layout
 * configs capture those values on first access. setupView builds the video presenter and its view,
 * the reward presenter with its browser view, and the web presenter with its container. It then
 * binds the web presenter to the video controller and the reward presenter. detach tears the
 * presenters down one by one, and goBack records the return and shows the progress bar.
 */
package com.bramenia.tutor.primary.module.video.exercise.videohomework

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.vallenix.tutor.exp.webview.webapp.reward.OutClassRewardWebAppPresenter
import com.vallenix.tutor.exp.webview.webapp.reward.RewardBrowserView
import com.vallenix.tutor.live.audio.PermissionRequester
import com.vallenix.tutor.live.webview.ILiveBrowser
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.module.video.slices.base.BaseVideoContract
import com.bramenia.tutor.module.video.slices.base.BaseVideoFragment
import com.bramenia.tutor.primary.module.video.exercise.ExerciseResIds
import com.bramenia.tutor.primary.module.video.exercise.model.ExerciseType
import com.bramenia.tutor.primary.module.video.exercise.model.ExerciseVideoParams
import com.bramenia.tutor.primary.module.video.exercise.outroom.WebAppLoadTracker
import com.bramenia.tutor.primary.module.video.exercise.webapp.HomeworkWebPresenter
import com.bramenia.tutor.primary.module.video.exercise.webapp.WebAppContainerView
import com.bramenia.tutor.primary.module.video.exercise.webapp.WebAppContracts
import kotlinx.android.synthetic.main.tutor_p_video_exercise_play_fragment.*
import org.greenrobot.eventbus.EventBus

class HomeworkVideoFragment : BaseVideoFragment() {

    /**
     * These -1 defaults are replaced in onCreate, which falls back to 0 rather than -1 when an
     * argument is missing.
     */
    private var episodeId: Int = -1
    private var lessonId: Int = -1
    private var teamId: Int = -1
    private var isFinished: Boolean = false
    private var type: String = ""

    private lateinit var homeworkVideoPresenter: HomeworkVideoPresenter
    override val videoPresenter get() = homeworkVideoPresenter
    private lateinit var homeworkVideoModuleView: HomeworkVideoContract.HomeworkVideoView
    private lateinit var homeworkWebModuleView: WebAppContracts.WebAppView

    // Created lazily so it picks up the episode id read in onCreate
    private val qoe by lazy { WebAppLoadTracker(episodeId) }

    private lateinit var homeworkWebPresenter: HomeworkWebPresenter
    private lateinit var homeworkRewardPresenter: OutClassRewardWebAppPresenter

    /**
     * The config is lazy, so it must first be read after onCreate; an earlier read would freeze
     * the -1 and empty defaults into it.
     */
    override val videoPlayConfig: BaseVideoContract.PlayConfig
                by lazy { ExerciseVideoParams(episodeId, lessonId, teamId, isFinished = isFinished, isQuitOnComplete = false, isBreakPointSupported = false, type = type) }

    override val videoLayoutConfig: BaseVideoContract.VideoLayoutConfig by lazy {
        // A finished exercise shows the progress bar, while an unfinished one combines play time
        // instead; only the pre-study type gets a title, and every other type passes null.
        BaseVideoContract.VideoLayoutConfig(isShowProgress = isFinished,
                isPlayTimeCombined = !isFinished,
                isAlertOnQuit = false,
                videoTitle = if (type == ExerciseType.PRE_STUDY.value) ResourceUtils.getString(ExerciseResIds.StringIds.tutor_p_video_exercise_prestudy_title) else null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast means a missing argument or one of another type both yield 0, for example
        // an episode id stored as a Long.
        episodeId = this.arguments?.get("episodeId") as? Int ?: 0
        lessonId = this.arguments?.get("lessonId") as? Int ?: 0
        teamId = this.arguments?.get("teamId") as? Int ?: 0
        isFinished = this.arguments?.get("isFinished") as? Boolean ?: false
        type = this.arguments?.get("type") as? String ?: ""
    }

    override fun getLayoutResId(): Int = ExerciseResIds.LayoutIds.tutor_p_video_exercise_play_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The recording permission is asked only while the exercise is unfinished; its callbacks
        // reach the video presenter, which setupView must already have set.
        if (!isFinished)requestRecordAudioPermission()
    }

    override fun setupView(rootView: View) {
        // Without an activity this returns before any lateinit presenter is assigned, and detach,
        // goBack and the permission callbacks all read those presenters.
        val activity = activity ?: return
        homeworkVideoPresenter = HomeworkVideoPresenter(videoPlayConfig, VideoExerciseRepository())
        homeworkVideoModuleView = HomeworkVideoModuleImpl(this.activity, rootView, videoLayoutConfig, homeworkVideoPresenter, this)
        homeworkVideoPresenter.attach(homeworkVideoModuleView)
        homeworkVideoPresenter.onPause()

        homeworkRewardPresenter = OutClassRewardWebAppPresenter()
        val rewardBrowserView = RewardBrowserView(ILiveBrowser.BizScene.EXERCISE_FOREIGN,
                this.activity as LifecycleOwner,
                videoExerciseRewardContainer,
                reward_mask_view)
        homeworkRewardPresenter.attach(rewardBrowserView)
        homeworkRewardPresenter.loadRewardBox()


        // This first use of qoe creates the tracker with the episode id read in onCreate.
        homeworkWebPresenter = HomeworkWebPresenter(activity, loadTracker = qoe)
        homeworkWebModuleView = WebAppContainerView(activity, rootView, homeworkWebPresenter)
        homeworkWebPresenter.attach(homeworkWebModuleView)
        // Binding comes last because it needs the video controller and the reward presenter both
        // created and attached.
        homeworkWebPresenter.bindController(homeworkVideoPresenter.getHomeworkVideoController(), homeworkRewardPresenter)
    }

    private fun requestRecordAudioPermission() {
        PermissionRequester.from(this)
                .setPermissions(Manifest.permission.RECORD_AUDIO)
                .setRationaleAction { permission, listener ->
                    homeworkVideoPresenter.checkPermission(permission, listener)
                }.setDeniedCallback {
                    // If the permission is denied, the video presenter resets its view.
                    homeworkVideoPresenter.resetView()
                }.start()
    }

    override fun detach() {
        homeworkVideoPresenter.release()
        // The video presenter is released first and then taken off the default EventBus, before
        // the reward and web presenters detach.
        EventBus.getDefault().unregister(homeworkVideoPresenter)
        homeworkRewardPresenter.detach()
        homeworkWebPresenter.detach()
    }

    override fun goBack() {
        // Back records the return and makes the progress bar visible, without calling the base
        // implementation.
        homeworkVideoPresenter.trackReturn()
        homeworkVideoModuleView.setProgressVisible(true)
    }

    companion object

}
