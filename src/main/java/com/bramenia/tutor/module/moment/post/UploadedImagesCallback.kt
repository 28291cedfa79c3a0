/*
 * Receives the list of uploaded image ids and passes it unchanged to doPost.
 */
package com.bramenia.tutor.module.moment.post

internal class UploadedImagesCallback(private val fragment: PostMomentFragment) : (List<String>) -> Unit {
    override fun invoke(uploadedImageIds: List<String>) {
        fragment.doPost(uploadedImageIds)
    }
}
