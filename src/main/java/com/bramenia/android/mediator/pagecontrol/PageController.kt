package com.bramenia.android.mediator.pagecontrol

import android.app.Activity
import android.content.Context
import android.util.Pair

import androidx.fragment.app.Fragment

import com.bramenia.android.mediator.uri.UriRouter

/**
 * Only onItemSelected, onActivityCallback and checkAvailability have default bodies; all others
 * must be implemented.
 */
interface PageController {
    val items: List<UriRouter>
    val extraItems: List<UriRouter>

    fun getFragmentClass(): Class<out Fragment>

    /**
     * Flags are looked up per episode id; the meaning of each flag is decided by the
     * implementation.
     */
    fun getPageFlags(episodeId: Int): Pair<Boolean, Boolean>

    fun onAttach(context: Context)

    fun onDetach(context: Context)

    fun onContextChanged(context: Context)

    fun onItemSelected(userId: Int, lessonId: Int, productItemString: String) {
    }

    fun onCreate()

    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    /**
     * The activity may be null, as may the callback.
     */
    fun onActivityCallback(activity: Activity?, callback: ((resultCode: Boolean) -> Unit)?) {
    }

    fun onDestroyView()

    /**
     * The default calls neither callback, so a caller waiting on one of them never proceeds.
     */
    fun checkAvailability(context: Context?, onSucceed: () -> Unit, onError: () -> Unit) {
    }

}
