/*
 * Handles a tap on a comment row: the viewer's own comment opens the delete dialog, and any other
 * comment starts a reply once requireLogin returns true. After that, the list is repositioned the
 * next time the soft keyboard's visibility changes.
 */
package com.bramenia.tutor.module.moment.detail

import android.view.View
import com.bramenia.android.common.helper2.onceSoftKeyboardVisibleChanged
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.module.moment.detail.MomentDetailFragment.LoginTriggerEvent
import com.bramenia.tutor.module.moment.model.MomentComment
import com.bramenia.tutor.module.moment.ui.MomentCommentItemView

internal class CommentClickListener(
        private val comment: MomentComment,
        private val fragment: MomentDetailFragment,
        private val view: MomentCommentItemView,
        private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (comment.userId == ServiceLocator.getAccountService().getUserId()) {
            fragment.showDeleteDialog(comment)
        } else if (fragment.requireLogin(LoginTriggerEvent.Comment)) {
            fragment.replyTo(comment)
            // scroll so that this comment stays visible above the keyboard
            fragment.activity?.onceSoftKeyboardVisibleChanged { visible ->
                fragment.listView.setSelectionFromTop(
                        position + fragment.listView.headerViewsCount,
                        fragment.listView.height - view.height
                )
            }
        }
    }

}
