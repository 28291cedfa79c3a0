/*
 * Builds an https URL for an image id on a host picked on every call from the test-environment
 * flag, adding a resize query when a size is given.
 */
package com.vallenix.tutor.live.util

import com.vallenix.tutor.live.LiveAndroid
import java.util.Locale

object LocalImageUrls {

    private val host: String
        get() = if (LiveAndroid.getSupports().isTestEnvironment) {
            "images-test.example"
        } else {
            "images.example"
        }

    @JvmStatic
    fun buildImageUrl(
        imageId: String,
        width: Int,
        height: Int
    ): String {
        // The resize is added when either side is positive, so a width of 200 and a height of 0
        // gives "image/resize,w_200,h_0", while both at or below 0 give a bare URL.
        val resizeParams = if (width <= 0 && height <= 0) ""
            else String.format(Locale.US, "image/resize,w_%d,h_%d", width, height)

        val query = if (resizeParams.isBlank()) "" else "?x-oss-process=$resizeParams"

        return String.format(
            Locale.getDefault(),
            "https://%s/%s%s", host, imageId, query
        )
    }
}
