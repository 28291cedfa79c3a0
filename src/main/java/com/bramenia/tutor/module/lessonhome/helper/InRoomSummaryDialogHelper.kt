/*
 * Builds and shows a non-cancelable, translucent full-screen dialog that sums up an episode's
 * reward score and honor, with an exit button and an optional go-comment button. Both buttons
 * dismiss the dialog. Exit clicks and the comment popup's display are reported as RouteBuilder
 * routes carrying the episode id. The score and honor rows hide themselves when they have nothing
 * to show, and a default text appears when both are hidden.
 */
package com.bramenia.tutor.module.lessonhome.helper

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.StringUtils
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.module.lessonhome.R

/**
 * 结课时展示的评论窗
 */
object InRoomSummaryDialogHelper {

    @JvmStatic
    fun showInRoomSummaryDialog(
        context: Context,
        honor: String,
        rewardScore: Int,
        episode: Episode,
        showComment: Boolean,
        onClickGoCommentButton: () -> Unit
    ) {
        val dialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar)
        // If the dialog has no window, nothing is set up or shown.
        dialog.window?.let { nonNullWindow ->
            dialog.setContentView(R.layout.tutor_layout_in_room_summary_dialog)
            dialog.setCancelable(false)
            // Cancel is off, so only the buttons below close the dialog.
            dialog.show()
            nonNullWindow.findViewById<View>(R.id.btnExit).setOnClickListener {
                RouteBuilder.create()
                    .put("EpisodeId", episode.id)
                    .openUrl("/click/evaluate/cancel")
                dialog.dismiss()
            }
            val btnGoComment = nonNullWindow.findViewById<View>(R.id.goCommentButton)
            if (showComment) {
                // This route is opened once, when the comment button is offered, not on click.
                RouteBuilder.create()
                    .put("EpisodeId", episode.id)
                    .openUrl("/click/popup/evaluate")
                btnGoComment.visibility = View.VISIBLE
                btnGoComment.setOnClickListener {
                    // Dismissing first means the callback runs after the dialog is closed.
                    dialog.dismiss()
                    onClickGoCommentButton()
                }
            } else {
                btnGoComment.visibility = View.GONE
                // Without the comment button, a blank spacer and a no-comment background take its
                // place.
                nonNullWindow.findViewById<View>(R.id.tutor_encourage_blank_space).visibility = View.VISIBLE
                nonNullWindow.findViewById<RelativeLayout>(R.id.tutor_container_encourage_dialog).background = ResourceUtils.getDrawable(R.drawable.tutor_primary_encourage_bg_no_comment)
            }

            val rewardScoreContainer = nonNullWindow.findViewById<RelativeLayout>(R.id.tutor_container_reward_score)
            val honorContainer = nonNullWindow.findViewById<RelativeLayout>(R.id.tutor_container_honor)
            val rewardScoreView = nonNullWindow.findViewById<TextView>(R.id.episodeRewardScore)
            val honorView = nonNullWindow.findViewById<TextView>(R.id.episodeHonor)

            // A zero score hides the score row and the decor line; a score of 5 is shown as "5".
            if (rewardScore == 0) {
                rewardScoreContainer.visibility = View.GONE
                nonNullWindow.findViewById<View>(R.id.tutor_encourage_decor_line).visibility = View.GONE
            } else {
                rewardScoreView.text = rewardScore.toString()
            }

            // The honor row also needs a nonzero score, so a zero score hides it even when honor
            // is set; a blank honor or the literal "无称号" hides it too.
            if (rewardScore == 0 || StringUtils.isBlank(honor) || honor == "无称号") {
                honorContainer.visibility = View.GONE
                nonNullWindow.findViewById<View>(R.id.tutor_encourage_decor_line).visibility = View.GONE
            } else {
                honorView.text = honor
            }
            // With score 0 both rows are gone, so only the default text is shown.
            if (rewardScoreContainer.visibility == View.GONE && honorContainer.visibility == View.GONE) {
                nonNullWindow.findViewById<View>(R.id.tutor_encourage_default_text).visibility = View.VISIBLE
            }
        }
    }
}
