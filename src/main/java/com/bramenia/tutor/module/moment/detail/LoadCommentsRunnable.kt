/*
 * Re-applies the fragment's current replyComment through replyTo when run.
 */
package com.bramenia.tutor.module.moment.detail

internal class LoadCommentsRunnable(private val fragment: MomentDetailFragment) : Runnable {
    override fun run() {
        fragment.replyTo(fragment.replyComment)
    }

}
