/*
 * Wraps ExpCategory request and update calls for a url in Request2 lambdas.
 */
package com.bramenia.android.track

object ExpTracker {

    @JvmStatic
    fun request(url: String) = Request2 {
        ExpCategory.request(url, it)
    }

    @JvmStatic
    fun update(url: String) = Request2 {
        ExpCategory.update(url, it)
    }

}
