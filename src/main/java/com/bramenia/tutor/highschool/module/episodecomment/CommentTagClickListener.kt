/*
 * Toggles one comment tag's TextView selection and keeps the fragment's selectedTags in step,
 * allowing at most three tags at once.
 */
package com.bramenia.tutor.highschool.module.episodecomment

import android.content.Context
import android.view.View
import android.widget.TextView

import com.bramenia.android.common.util.ToastUtils
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.model.comment.CommentTag

class CommentTagClickListener(
        private val view: TextView,
        private val tag: CommentTag,
        private val fragment: EpisodeCommentFragment,
        private val context: Context
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The stored TextView's selected flag decides whether the tag is already chosen; the
        // clicked view argument is not read.
        if (this.view.isSelected) {
            this.view.isSelected = false
            fragment.selectedTags.remove(tag)
        } else {
            // With three tags already selected, a fourth click only shows a toast and changes
            // nothing.
            if (fragment.selectedTags.size >= 3) {
                ToastUtils.show(this.view.context, "最多可选择 3 个标签呦~")
            } else {
                this.view.isSelected = true
                fragment.selectedTags.add(tag)
                // Only a newly selected tag is routed, with its id as labelId.
                RouteBuilder.create().put("labelId", tag.id).openUrl("/click/comment/label")

            }
        }
    }
}
