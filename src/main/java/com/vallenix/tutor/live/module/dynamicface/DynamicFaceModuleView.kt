/*
 * Plays a dynamic face: showFace prepares an audio player for the bundle's audio file and
 * registers a player callback. The callback posts each player event to PlaybackHandler as a
 * message, with the player id in arg1. When the player is prepared, the handler starts playback
 * and loads the bundle's animation into an ImageView pinned to the container's top-right corner.
 * Completion hides the view and resets, and failures only reset. Because the handler drops
 * messages whose id differs from the current playerId, events from a destroyed or earlier player
 * are ignored, and release drops any queued messages and unregisters the callback.
 */
package com.vallenix.tutor.live.module.dynamicface

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.vallenix.tutor.live.engine.player.DefaultMediaPlayerEngineCallback
import com.vallenix.tutor.live.engine.player.MediaPlayerCallbackDispatcher
import com.vallenix.tutor.live.engine.player.MediaPlayerEngineHelper
import com.vallenix.tutor.live.module.dynamicface.resource.DynamicFaceResourceBundle
import com.bramenia.android.common.util.ApplicationHelper

// dp to px using the application's display density
private fun Int.dp2px(): Float = ApplicationHelper.getInstance().resources.displayMetrics.density * this

@SuppressLint("RtlHardcoded")
class DynamicFaceModuleView(private val container: FrameLayout) : DynamicFaceContract.View2 {
    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds this view, and player callbacks are moved onto that thread.
     */
    private val handler = PlaybackHandler()

    /**
     * -1 means no player, and every use checks for a value of at least 0 before destroying.
     */
    private var playerId: Int = -1

    /**
     * Kept from showFace until PLAY arrives, and cleared by reset so a late PLAY does nothing.
     */
    private var bundle: DynamicFaceResourceBundle? = null

    /**
     * Built on first use as a 100dp square placed 16dp from the top and right edges, and attached
     * by attachAnimView only when showAnimation runs.
     */
    private val animView: ImageView by lazy {
        val v = ImageView(container.context)
        v.layoutParams = FrameLayout.LayoutParams(
            100.dp2px().toInt(),
            100.dp2px().toInt()).apply {
            topMargin = 16.dp2px().toInt()
            rightMargin = 16.dp2px().toInt()
            gravity = Gravity.TOP or Gravity.RIGHT
        }
        v
    }
    /**
     * Lazy, so the same instance is both added to and removed from the dispatcher.
     */
    private val playerCallback by lazy {
        object : DefaultMediaPlayerEngineCallback() {
            override fun onPrepared(playerId: Int) {
                // arg1 carries the id so that handleMessage can match it against the current
                // playerId.
                handler.obtainMessage(PLAY, playerId, 0).sendToTarget()
            }

            override fun onOpenFileFailed(playerId: Int, filePath: String?) {
                handler.obtainMessage(RESET, playerId, 0).sendToTarget()
            }

            override fun onCompletion(playerId: Int) {
                // ANIM_HIDE is queued before RESET, so the view is hidden while playerId still
                // matches, then playerId and bundle are cleared.
                handler.obtainMessage(ANIM_HIDE, playerId, 0).sendToTarget()
                handler.obtainMessage(RESET, playerId, 0).sendToTarget()
            }

            override fun onError(playerId: Int, errorCode: Int, subCode: Int) {
                handler.obtainMessage(RESET, playerId, 0).sendToTarget()
            }
        }
    }

    override fun showFace(bundle: DynamicFaceResourceBundle) {
        this.bundle = bundle
        // The previous player is destroyed first, and once playerId is reassigned below, its
        // still-queued messages fail the id check.
        playerId.takeIf { it >= 0 }?.run {
            MediaPlayerEngineHelper.destroy(this)
        }
        // Registered before prepare is called, so events from the new player can reach the
        // handler.
        MediaPlayerCallbackDispatcher.getInstance().addCallback(playerCallback)

        playerId = MediaPlayerEngineHelper.prepare(
            fileName = bundle.audioFile.absolutePath,
            view = null)
    }

    private fun showAnimation(bundle: DynamicFaceResourceBundle) {
        attachAnimView()

        // Stops any running view animation before the new image is loaded.
        animView.animation?.cancel()

        val file = bundle.animFile
        // Skipping the memory cache means a drawable cached from an earlier show is not reused for
        // this file.
        Glide.with(animView.context).load(file).listener(ResourceReadyListener()).skipMemoryCache(true).into(animView)

        animView.visibility = View.VISIBLE
    }

    private fun attachAnimView() {
        // A null parent means the view is not yet in the container, so it is added only once.
        animView.parent ?: run {
            container.addView(animView)
        }
        container.visibility = View.VISIBLE
    }

    /**
     * Destroys the current player, if any, and forgets its id.
     */
    private fun reset() {
        playerId.takeIf { it >= 0 }?.run {
            MediaPlayerEngineHelper.destroy(this)
        }
        playerId = -1
        bundle = null
    }

    override fun release() {
        super.release()
        // Removes all pending messages so none runs after release.
        handler.removeCallbacksAndMessages(null)
        MediaPlayerCallbackDispatcher.getInstance().removeCallback(playerCallback)
    }

    @SuppressLint("HandlerLeak")
    private inner class PlaybackHandler : Handler() {
        override fun handleMessage(msg: Message) {
            // For example, if player 3 was destroyed and playerId is now 4, a late RESET with arg1
            // 3 is dropped; after reset sets playerId to -1, every message from a real player is
            // dropped.
            if (msg.arg1 != playerId) return
            when (msg.what) {
                RESET -> reset()
                PLAY -> bundle?.run {
                    MediaPlayerEngineHelper.start(playerId)
                    showAnimation(this)
                }
                ANIM_HIDE -> {
                    animView.animation?.cancel()
                    animView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Both callbacks return false, so Glide still puts the drawable into the view itself.
     */
    private class ResourceReadyListener : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean = false

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            (resource as? WebpDrawable)?.run {
                // Makes an animated WebP play once instead of looping.
                setLoopCount(1)
            }
            return false
        }
    }

    /**
     * Message codes for PlaybackHandler, sent in what.
     */
    companion object {
        private const val RESET = 1
        private const val PLAY = 2
        private const val ANIM_HIDE = 3
    }
}
