/*
 * Builds the recoverable ImageUploadMessage that reports an image for a question, carrying the id,
 * the ref and a validity flag.
 */
package com.vallenix.tutor.live.jsinterface.plugin.util

import com.vallenix.tutor.live.jsinterface.plugin.WebUtilsPlugin
import com.vallenix.tutor.live.jsinterface.proto.java.WebUtilProto

class ImageUploadPlugin(private val questionId: String, private val imageRef: String, private val imageId: String) : WebUtilsPlugin.Recoverable<WebUtilProto.ImageUploadMessage> {

    override fun buildProto(): WebUtilProto.ImageUploadMessage {
        return WebUtilProto.ImageUploadMessage.newBuilder().apply {
            val upload = WebUtilProto.ImageUpload.newBuilder().apply {
                setImageId(imageId)
                setImageRef(imageRef)
                // Valid is set only when both strings are non-empty; with an empty imageRef, for
                // example, the flag is left unset.
                if (imageId.isNotEmpty() && imageRef.isNotEmpty()) {
                    setValid(true)
                }
            }
            setQuestionId(questionId)
            setUpload(upload.build())
        }.build()
    }
}
