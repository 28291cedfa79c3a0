/*
 * Receives the banner id and URL from the banner request and stores them on the loader,
 * overwriting any earlier values, null included.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups

internal class ResultListener(private val loader: BundleGroupsDataLoader) : Function2<String?, String?, Unit> {

    override fun invoke(p1: String?, p2: String?) {
        loader.bannerImageId = p1
        loader.bannerImageUrl = p2
    }
}
