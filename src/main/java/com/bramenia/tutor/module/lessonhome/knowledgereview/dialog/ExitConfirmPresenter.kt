/*
 * Adapts the video module view to knowledge review, so leaving the video either finishes the
 * review or asks first. Each progress-visibility change also saves video progress and logs a
 * return click. An exit finishes at once when the presenter reports completion. Otherwise a
 * confirm dialog lets the user stay, which records the exit, or leave, which logs the quit, clears
 * skipped and finishes.
 */
package com.bramenia.tutor.module.lessonhome.knowledgereview.dialog

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.bramenia.android.common.dialog.ConfirmDialog
import com.bramenia.android.common.dialog.ImmersiveDialog
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.module.lessonhome.LessonHomeResources
import com.bramenia.tutor.module.lessonhome.knowledgereview.KnowledgeReviewViewModel
import com.bramenia.tutor.module.playvideo.aspect.trace.PlayVideoModuleView
import com.bramenia.tutor.module.video.slices.base.BaseVideoContract

class ExitConfirmPresenter(
        activity: FragmentActivity,
    rootView: View,
    videoLayoutConfig: BaseVideoContract.VideoLayoutConfig,
    private val viewModel: KnowledgeReviewViewModel
) : PlayVideoModuleView(activity, rootView, videoLayoutConfig, viewModel.videoSlice) {

    override fun setProgressVisible(visible: Boolean) {
        super.setProgressVisible(visible)
        // Runs after the base class applies the change, for shown and hidden alike, saving
        // progress with false and logging a return click.
        viewModel.videoSlice.saveProgress(false)
        viewModel.logReturnClick()
    }

    override fun showExitDialog() {
        // A completed video skips the dialog and its display log entirely.
        if (presenter.isCompleted()) {
            viewModel.finishReview()
            return
        }
        // With no host activity, nothing is shown or logged and the review stays open.
        getHostActivity()?.run {
            viewModel.logReturnWindowDisplay()
            // The "positive" hint text stays in the video, the "negative" hint text leaves it
            ConfirmDialog(
                    ImmersiveDialog(this),
                    LessonHomeResources.layout.tutor_video_base_horizontal_confirm_dialog)
                    .setTitle(ResourceUtils.getString(LessonHomeResources.string.tutor_video_custom_agenda_exit_desc))
                    .setNegativeButton(ResourceUtils.getString(LessonHomeResources.string.tutor_custom_agenda_exit_positive_hint)) {
                        dismiss()
                        // Staying only records the exit on the video slice and does not finish the
                        // review.
                        viewModel.videoSlice.recordExit()
                    }
                    .setPositiveButton(ResourceUtils.getString(LessonHomeResources.string.tutor_custom_agenda_exit_negative_hint)) {
                        dismiss()
                        viewModel.logReturnWindowQuit()
                        // Reset before finishReview, which runs last.
                        viewModel.videoSlice.skipped = false
                        viewModel.finishReview()
                    }.show()
        }
    }
}
