/*
 * A Glide request listener that watches image loads without acting on them.
 */
package com.bramenia.tutor.module.littleteacher.player

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener : RequestListener<Drawable> {
    /**
     * Returning false lets Glide go on with its own failure handling, such as calling the target's
     * failure callback.
     */
    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean = false

    /**
     * Returning false lets Glide hand the loaded drawable to the target as usual.
     */
    override fun onResourceReady(
        resource: Drawable?, model: Any?, target: Target<Drawable>?,
        dataSource: DataSource?, isFirstResource: Boolean
    ): Boolean = false
}
