/*
 * Every load form first turns the url into a Picasso request through creatorOrNull, which
 * normalizes it and gives null for a blank url. Each form then handles that null itself: it clears
 * or placeholds the view, fails the target, or returns null. A request is then shaped by
 * withPlaceholder, fit or a width resize, and sent into an ImageView, a Target or a blocking
 * get(). All loads go through the one Picasso instance of the application context, and the URL
 * helpers rewrite query parameters without touching the rest of the url.
 */
package com.bramenia.tutor.infra.avatar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import android.widget.ImageView
import com.bramenia.android.common.util.ApplicationHelper
import com.squareup.picasso.Callback as PicassoCallback
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Target
import com.squareup.picasso.Transformation
import java.io.File
import java.io.IOException

/**
 * 图片加载: loads remote and local images into views and targets with Picasso, and builds the
 * image URLs the app asks its image service for.
 */
object ImageLoader {

    /** Receives a bitmap loaded in the background; null when it could not be loaded. */
    interface Callback {
        fun onBitmapLoaded(bitmap: Bitmap?)
    }

    /**
     * Picasso.with returns its single shared instance, so a cancel here reaches requests started
     * by any form.
     */
    @JvmStatic
    fun getPicasso(): Picasso = Picasso.with(ApplicationHelper.getInstance())

    // ---- into an ImageView ----

    @JvmStatic
    fun load(url: String?, imageView: ImageView) = load(url, imageView, 0)

    /** Shows [placeholderResId] (0: none) while loading and when the image fails or is absent. */
    @JvmStatic
    fun load(url: String?, imageView: ImageView, placeholderResId: Int) =
        load(url, imageView, 0, null, placeholderResId)

    /**
     * Loads [url] scaled down to [width] (0: as it comes) and tells [callback] how it went.
     */
    @JvmStatic
    fun load(url: String?, imageView: ImageView, width: Int, callback: PicassoCallback?, placeholderResId: Int) {
        val creator = creatorOrNull(url)
        // Cancelling first keeps an earlier load into a reused view from landing over the
        // placeholder later. Of the callback, only onError is called here.
        if (creator == null) {
            getPicasso().cancelRequest(imageView)
            if (placeholderResId != 0) imageView.setImageResource(placeholderResId) else imageView.setImageDrawable(null)
            callback?.onError()
            return
        }
        withPlaceholder(creator, placeholderResId)
        // Height 0 keeps the aspect ratio: width 300 turns a 1200x800 image into 300x200, while a
        // 200x100 image stays as it is.
        if (width > 0) creator.resize(width, 0).onlyScaleDown()
        if (callback == null) creator.into(imageView) else creator.into(imageView, callback)
    }

    /** A local file scaled down to fit [maxSize] (0: as it is). */
    @JvmStatic
    fun load(file: File, imageView: ImageView, maxSize: Int) {
        fit(getPicasso().load(file), maxSize).into(imageView)
    }

    // ---- into a Target ----

    @JvmStatic
    fun load(url: String?, target: Target) {
        val creator = creatorOrNull(url)
        // A blank url fails the target at once, on the calling thread, with no error drawable.
        if (creator == null) target.onBitmapFailed(null) else creator.into(target)
    }

    @JvmStatic
    fun load(file: File, target: Target, maxSize: Int) {
        fit(getPicasso().load(file), maxSize).into(target)
    }

    /** Loads [path] for [tag] (a screen), so its loads can be cancelled together with [cancel]. */
    @JvmStatic
    fun load(tag: Any, path: String?, target: Target, maxSize: Int) {
        val creator = creatorOrNull(path)
        if (creator == null) {
            target.onBitmapFailed(null)
            return
        }
        fit(creator, maxSize).tag(tag).into(target)
    }

    @JvmStatic
    fun cancel(tag: Any) {
        getPicasso().cancelTag(tag)
    }

    // ---- loadImage / display forms ----

    @JvmStatic
    fun loadImage(url: String?, imageView: ImageView) = load(url, imageView, 0)

    @JvmStatic
    fun loadImage(url: String?, imageView: ImageView, placeholderResId: Int) = load(url, imageView, placeholderResId)

    /** As [load]; [round] crops the image to a circle, as avatars are shown. */
    @JvmStatic
    fun loadImage(url: String?, imageView: ImageView, placeholderResId: Int, round: Boolean) {
        if (!round) {
            load(url, imageView, placeholderResId)
            return
        }
        val creator = creatorOrNull(url)
        if (creator == null) {
            getPicasso().cancelRequest(imageView)
            if (placeholderResId != 0) imageView.setImageResource(placeholderResId) else imageView.setImageDrawable(null)
            return
        }
        // Only the loaded bitmap is cropped; the placeholder and error drawable are shown as they
        // are.
        withPlaceholder(creator, placeholderResId).transform(CircleTransformation).into(imageView)
    }

    @JvmStatic
    fun loadImage(url: String?, imageView: ImageView, width: Int, callback: PicassoCallback?, placeholderResId: Int) =
        load(url, imageView, width, callback, placeholderResId)

    /** Into a target, scaled down to fit [maxSize] (0: as it comes). */
    @JvmStatic
    fun loadImage(url: String?, target: Target, maxSize: Int) {
        val creator = creatorOrNull(url)
        if (creator == null) target.onBitmapFailed(null) else fit(creator, maxSize).into(target)
    }

    @JvmStatic
    fun displayImage(url: String?, imageView: ImageView, placeholderResId: Int) = loadImage(url, imageView, placeholderResId, true)

    /** 加载头像: a round avatar, [placeholderResId] while loading or when there is none. */
    @JvmStatic
    fun loadAvatar(url: String?, imageView: ImageView, placeholderResId: Int) = loadImage(url, imageView, placeholderResId, true)

    /** Loads without a placeholder fade: the view shows [placeholderResId] only on failure. */
    @JvmStatic
    fun loadDirect(url: String?, imageView: ImageView, placeholderResId: Int) {
        val creator = creatorOrNull(url)
        // Unlike load, a blank url with no placeholder leaves the view's current image in place
        // rather than clearing it.
        if (creator == null) {
            getPicasso().cancelRequest(imageView)
            if (placeholderResId != 0) imageView.setImageResource(placeholderResId)
            return
        }
        // noPlaceholder keeps the old image on screen until the new one arrives, and noFade swaps
        // it in without animation.
        creator.noFade().noPlaceholder()
        if (placeholderResId != 0) creator.error(placeholderResId)
        creator.into(imageView)
    }

    @JvmStatic
    fun loadDrawable(drawableResId: Int, imageView: ImageView) {
        getPicasso().load(drawableResId).into(imageView)
    }

    // ---- bitmaps ----

    /** Loads [url] on the calling thread (never the main thread), scaled to fit [maxSize]. */
    @JvmStatic
    @Throws(IOException::class)
    fun loadBitmap(url: String?, maxSize: Int): Bitmap? {
        // A blank url returns null without throwing; a failed download throws IOException from
        // get().
        val creator = creatorOrNull(url) ?: return null
        return fit(creator, maxSize).get()
    }

    /** Loads [url] in the background and hands the bitmap (or null on failure) to [callback]. */
    @JvmStatic
    fun loadBitmap(url: String?, callback: Callback) {
        val creator = creatorOrNull(url)
        if (creator == null) {
            callback.onBitmapLoaded(null)
            return
        }
        // Both callbacks remove the target from pendingTargets before reporting, so it is held
        // only while its load is in flight. onPrepareLoad needs no action.
        val target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                pendingTargets.remove(this)
                callback.onBitmapLoaded(bitmap)
            }

            override fun onBitmapFailed(errorDrawable: Drawable?) {
                pendingTargets.remove(this)
                callback.onBitmapLoaded(null)
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            }
        }
        // Picasso holds targets weakly: keep this one until it is called back.
        pendingTargets.add(target)
        creator.into(target)
    }

    private val pendingTargets = java.util.Collections.synchronizedSet(HashSet<Target>())

    // ---- gallery ----

    /** Paths of the photos on the device, newest first. */
    @JvmStatic
    fun getGalleryPhotos(context: Context?): List<String> {
        val paths = ArrayList<String>()
        if (context == null) return paths
        @Suppress("DEPRECATION")
        val column = MediaStore.Images.Media.DATA
        // A null cursor or a missing column leaves the list empty, and use closes the cursor even
        // if reading throws.
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(column),
            null,
            null,
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            val index = cursor.getColumnIndex(column)
            while (index >= 0 && cursor.moveToNext()) {
                val path = cursor.getString(index)
                // Rows whose path is empty or whose file no longer exists are skipped.
                if (!path.isNullOrEmpty() && File(path).exists()) paths.add(path)
            }
        }
        return paths
    }

    // ---- URLs ----

    /** Null for an empty url; a plain file path becomes a file:// url; anything else is kept. */
    @JvmStatic
    fun normalizeUrl(url: String?): String? {
        // For example, " /sdcard/a.jpg " becomes a file url of /sdcard/a.jpg, while http and
        // content urls pass through trimmed.
        if (url.isNullOrBlank()) return null
        val trimmed = url.trim()
        return if (trimmed.startsWith("/")) toFileUrl(trimmed) else trimmed
    }

    @JvmStatic
    fun toFileUrl(path: String): String = Uri.fromFile(File(path)).toString()

    /** [url] with the query parameter [key] set to [value], replacing any value it had. */
    @JvmStatic
    fun setUrlParam(url: String, key: String, value: Int): String {
        val uri = Uri.parse(url)
        // The query is rebuilt rather than edited. With query w=100&k=2, setting w to 300 gives
        // k=2&w=300; other parameters keep their order and repeated values.
        val builder = uri.buildUpon().clearQuery()
        for (name in uri.queryParameterNames) {
            if (name == key) continue
            for (v in uri.getQueryParameters(name)) builder.appendQueryParameter(name, v)
        }
        builder.appendQueryParameter(key, value.toString())
        return builder.build().toString()
    }

    /** [url] without the query parameter [key]. */
    @JvmStatic
    fun removeUrlParam(url: String, key: String): String {
        val uri = Uri.parse(url)
        // The url is returned as given, not rebuilt, when the key is absent. A key with an empty
        // value counts as present and is removed. From a=1&b=2&a=3, removing a leaves b=2.
        if (uri.getQueryParameter(key) == null) return url
        val builder = uri.buildUpon().clearQuery()
        for (name in uri.queryParameterNames) {
            if (name == key) continue
            for (v in uri.getQueryParameters(name)) builder.appendQueryParameter(name, v)
        }
        return builder.build().toString()
    }

    // ---- helpers ----

    private fun creatorOrNull(url: String?): RequestCreator? {
        val normalized = normalizeUrl(url) ?: return null
        // A file url is loaded as a File from its decoded path; anything else goes to Picasso as a
        // url string.
        return if (normalized.startsWith("file://")) {
            getPicasso().load(File(Uri.parse(normalized).path ?: return null))
        } else {
            getPicasso().load(normalized)
        }
    }

    private fun withPlaceholder(creator: RequestCreator, placeholderResId: Int): RequestCreator {
        // The same resource serves as placeholder and error image, so a failed load looks like one
        // still loading.
        if (placeholderResId != 0) creator.placeholder(placeholderResId).error(placeholderResId)
        return creator
    }

    private fun fit(creator: RequestCreator, maxSize: Int): RequestCreator {
        // centerInside keeps the aspect ratio inside a maxSize square: 500 turns 2000x1000 into
        // 500x250. onlyScaleDown leaves a 300x200 image alone.
        if (maxSize > 0) creator.resize(maxSize, maxSize).centerInside().onlyScaleDown()
        return creator
    }

    /** Crops to the largest centred circle. */
    private object CircleTransformation : Transformation {
        override fun transform(source: Bitmap): Bitmap {
            // getConfig can be null for some bitmaps, so the result falls back to ARGB_8888.
            val config = source.config ?: Bitmap.Config.ARGB_8888
            val size = minOf(source.width, source.height)
            // For a 300x200 source, size is 200 and x is 50, so the square is taken from columns
            // 50 to 249.
            val x = (source.width - size) / 2
            val y = (source.height - size) / 2
            val squared = Bitmap.createBitmap(source, x, y, size, size)
            // createBitmap can return the source itself when the crop covers all of it, as for a
            // square image, so the source is recycled only when a new square was made. Picasso
            // expects the input recycled when a different bitmap is returned.
            if (squared != source) source.recycle()
            val result = Bitmap.createBitmap(size, size, config)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            val r = size / 2f
            // The circle has radius size/2 and is centred on the square, and pixels outside it
            // stay unpainted.
            Canvas(result).drawCircle(r, r, r, paint)
            squared.recycle()
            return result
        }

        /**
         * Picasso adds this key to the cache key, so round and plain loads of the same url are
         * cached apart.
         */
        override fun key(): String = "circle"
    }
}
