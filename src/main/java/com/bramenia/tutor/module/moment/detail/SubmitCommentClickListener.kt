/*
 * Posts the trimmed input text through the presenter and replies to replyComment when one is set.
 * With no reply target, both the comment id and the user id are sent as zero.
 */
package com.bramenia.tutor.module.moment.detail

import android.view.View
import android.widget.EditText
import com.bramenia.tutor.module.moment.R

internal class SubmitCommentClickListener(private val fragment: MomentDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        handleSubmitClick()
    }

    fun handleSubmitClick() {
        fragment.presenter.postComment(
                fragment.requireView().findViewById<EditText>(R.id.inputView)!!.text.toString().trim(),
                fragment.replyComment?.momentCommentId ?: 0L,
                fragment.replyComment?.userId ?: 0
        )
    }

}
