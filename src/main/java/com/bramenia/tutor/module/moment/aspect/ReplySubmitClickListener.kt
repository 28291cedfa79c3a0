/*
 * Click handler that reads the current text of the fragment's input field and sends it, with the
 * captured comment news, to the fragment's moment API helper as a reply.
 */
package com.bramenia.tutor.module.moment.aspect

import android.view.View
import android.widget.EditText
import com.bramenia.tutor.module.moment.R.id as Id
import com.bramenia.tutor.module.moment.model.CommentNews

internal class ReplySubmitClickListener(
        private val fragment: MessageListFragment,
        private val news: CommentNews
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.momentApiAspect
                .reply(news, fragment.requireView().findViewById<EditText>(Id.inputView)!!.text.toString())
    }
}
