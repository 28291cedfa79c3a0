/*
 * Holds an image id with the URL, content type and HTTP method for its upload.
 */
package com.bramenia.android.oss.data

class ImageUploadAuth(
    val imageId: String = "",
    val url: String = "",
    val contentType: String = "",
    val method: String = ""
)
