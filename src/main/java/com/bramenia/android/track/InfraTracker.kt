package com.bramenia.android.track

object InfraTracker {

    @JvmStatic
    fun request(url: String) = Request2 {
        InfraCategory.request(url, it)
    }

    @JvmStatic
    fun update(url: String) = Request2 {
        InfraCategory.update(url, it)
    }


}
