/*
 * Implements the homework video view on top of BaseVideoModuleView, turning presenter calls into
 * dialogs, navigation and loading text. Dialogs are built only while a host activity exists. Each
 * button dismisses its dialog first and then calls back into the presenter or the caller's action.
 * Navigation starts from the fragment passed in. The loading states reuse the base view's loading
 * text and buffering display, while onWebWorking and onWebWorkEnd switch the play button off and
 * on.
 */
package com.bramenia.tutor.primary.module.video.exercise.videohomework

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.router.Router
import com.bramenia.tutor.module.video.slices.base.BaseVideoContract
import com.bramenia.tutor.module.video.slices.base.BaseVideoModuleView
import com.bramenia.tutor.primary.module.video.exercise.R

/**
 * 动画作业视频的视图：在视频模块视图之上加续播/重播的选择、练习与网页题目的打开和网页题目加载中的提示
 */
class HomeworkVideoModuleImpl(
    activity: FragmentActivity?,
    rootView: View,
    layoutConfig: BaseVideoContract.VideoLayoutConfig,
    private val homeworkPresenter: HomeworkVideoContract.HomeworkPresenter,
    private val fragment: BaseFragment
) : BaseVideoModuleView(activity, rootView, layoutConfig, homeworkPresenter), HomeworkVideoContract.HomeworkVideoView {

    /**
     * seek itself is never read here; the presenter hears only true to continue or false to
     * restart.
     */
    override fun updateProgress(seek: Long) {
        // A saved position asks whether to continue from it or to start again.
        getHostActivity()?.let { activity ->
            createConfirmDialog(activity)
                .setDescription(ResourceUtils.getString(R.string.tutor_p_video_exercise_continue_desc))
                .setNegativeButton(ResourceUtils.getString(R.string.tutor_p_video_exercise_restart)) {
                    // Dismissing first means the dialog is gone before the presenter restarts
                    // playback.
                    dismiss()
                    homeworkPresenter.restartAnimation(false)
                }
                .setPositiveButton(ResourceUtils.getString(R.string.tutor_p_video_exercise_continue)) {
                    dismiss()
                    homeworkPresenter.restartAnimation(true)
                }
                .show()
        }
    }

    override fun openPractice(bundle: Bundle) {
        // The bundle goes to the navigator unchanged, with the fragment as the one it opens from.
        ServiceLocator.getFragmentNavigator().open(fragment, true, bundle, -1)
    }

    override fun openWebExercise(url: String, episodeId: Int?) {
        // episodeId is not used; only the url is parsed and routed, with no extra arguments.
        Router.routeFromFragment(fragment, Uri.parse(url), null)
    }

    /**
     * permission is not read here. With no host activity there is neither a dialog nor a call to
     * action. The positive button just dismisses the dialog and runs action.
     */
    override fun checkPermission(permission: String, action: () -> Unit) {
        getHostActivity()?.let { activity ->
            createConfirmDialog(activity)
                .setDescription(ResourceUtils.getString(R.string.live_how_grant_record_permission))
                .setPositiveButton {
                    dismiss()
                    action()
                }
                .show()
        }
    }

    override fun showAnimationPractice() {
        showLoadingText(ResourceUtils.getString(R.string.tutor_p_video_exercise_animation_practice))
    }

    override fun showNoExercise() {
        showLoadingText(ResourceUtils.getString(R.string.tutor_p_video_exercise_no_exercise))
    }

    override fun showRetry() {
        // Only hides the loading display; nothing for retrying is shown here.
        hideLoading()
    }

    override fun showWebLoading() {
        showLoadingText(ResourceUtils.getString(R.string.tutor_p_video_exercise_question_loading))
    }

    override fun hideWebLoading() {
        // Ending web loading switches to the buffering indicator rather than clearing every
        // indicator.
        showBuffering()
    }

    override fun onWebWorking() {
        // While the web question is worked on, the video controls stay hidden and the play button
        // does nothing.
        getControlView().hide()
        playStartButton.isEnabled = false
    }

    override fun onWebWorkEnd() {
        // Only the play button comes back; the control view hidden in onWebWorking is not shown
        // again here.
        playStartButton.isEnabled = true
    }
}
