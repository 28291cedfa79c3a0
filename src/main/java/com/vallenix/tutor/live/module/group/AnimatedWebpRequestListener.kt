/*
 * Hooks into Glide loads so that, when autoPlay is false, an animated WebP result plays its
 * animation only once; other drawables pass through unchanged.
 */
package com.vallenix.tutor.live.module.group

import android.graphics.drawable.Drawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class AnimatedWebpRequestListener(private val autoPlay: Boolean) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        return false
    }

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, source: DataSource?, isFirstResource: Boolean): Boolean {
        if (resource is WebpDrawable) {
            if (!autoPlay) {
                resource.setLoopCount(1)
            }
        }
        // Returning false lets Glide go on to set the drawable on the target as usual.
        return false
    }
}
