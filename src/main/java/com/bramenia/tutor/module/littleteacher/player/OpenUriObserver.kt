/*
 * Routes to a URI carried by a one-shot event, then finishes the host with RESULT_OK.
 */
package com.bramenia.tutor.module.littleteacher.player

import android.app.Activity
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.Observer
import com.bramenia.tutor.infra.router.Router
import com.bramenia.tutor.viewmodel.Event

internal class OpenUriObserver(private val fragment: PreviewVideoPlayerFragment) : Observer<Event<String>> {
    override fun onChanged(event: Event<String>) {
        handleUri(event)
    }

    private fun handleUri(it: Event<String>) {
        it.getContentIfNotHandled()?.let {
            Router.routeFromFragment(fragment, Uri.parse(it), null)
            // Finishing waits until this thread's message queue is next idle, and returning false
            // drops the handler after that one run.
            Looper.myQueue().addIdleHandler {
                fragment.setResultAndFinish(Activity.RESULT_OK, null)
                false
            }
        }
    }
}
