package com.bramenia.tutor.infra.share

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.bramenia.tutor.infra.share.model.SharePlatform
import com.bramenia.tutor.infra.share.ui.SharePlatformsView
import com.zensazo.tutor.R
import com.zensazo.tutor.ShareCallbacks
import com.zensazo.tutor.ShareManager
import com.zensazo.tutor.share.SharePlatformType
import com.zensazo.tutor.share.ShareSdk
import java.util.EnumSet

/**
 * Entry point of the app's sharing to QQ, QZone, WeChat and Weibo: the platform app ids the share
 * SDKs are set up with, the popup that lets the user pick a platform, and how a share's outcome
 * is reported back.
 */
object ShareHelper {

    /** Why a share did not go through. */
    enum class ErrorCode {
        /** The user backed out of the platform's share screen. */
        USER_CANCEL,
        /** The platform refused the share, or it could not be started. */
        SHARE_FAILED
    }

    /** The outcome of one share; both methods are optional. */
    interface ShareCallback {
        fun onSuccess() {
        }

        fun onFailed(error: ErrorCode) {
        }
    }

    /** The platforms the popup offers when the caller names none. */
    private val DEFAULT_PLATFORMS: EnumSet<SharePlatform> = EnumSet.of(
        SharePlatform.WECHAT_SESSION,
        SharePlatform.WECHAT_TIMELINE,
        SharePlatform.QQ,
        SharePlatform.QZONE,
        SharePlatform.WEIBO
    )

    /**
     * The app ids that the QQ, WeChat and Weibo share SDKs are registered with. The WeChat id is
     * also the scheme that WeChat calls the app back with.
     */
    @JvmStatic
    fun createAppConfig(): ShareManager.ShareConfig {
        val config = ShareManager.ShareConfig()
        config.tencentAppId = "YOUR_QQ_APP_ID"
        config.wechatAppId = "YOUR_WECHAT_APP_ID"
        config.weiboAppKey = "YOUR_WEIBO_APP_ID"
        return config
    }

    /**
     * Shows the share panel at the bottom of the window that [anchor] belongs to. Picking a
     * platform closes the panel and hands the platform to [onPlatformClick]; closing the panel
     * without a pick (cancel button, outside touch, back) calls [onDismiss]. [platforms] limits
     * the offered platforms (null or empty: all of them). Nothing shows without an anchor window.
     */
    @JvmStatic
    @JvmOverloads
    fun showSharePopup(
        layoutInflater: LayoutInflater,
        anchor: View?,
        onPlatformClick: (SharePlatform) -> Unit,
        onDismiss: (() -> Unit)? = null,
        platforms: EnumSet<SharePlatform>? = null
    ): PopupWindow? {
        if (anchor == null || anchor.windowToken == null) {
            return null
        }
        val context = layoutInflater.context
        val density = context.resources.displayMetrics.density
        val width = anchor.rootView.width.takeIf { it > 0 } ?: context.resources.displayMetrics.widthPixels

        val panel = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val popup = PopupWindow(panel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        var platformPicked = false

        val platformsView = SharePlatformsView(context).apply {
            val padding = (20 * density).toInt()
            setPadding(paddingLeft, padding, paddingRight, padding)
            // The view lays its items out from this width, so it goes in before the platforms.
            containerWidth = width
            sharePlatforms = if (platforms.isNullOrEmpty()) EnumSet.copyOf(DEFAULT_PLATFORMS) else EnumSet.copyOf(platforms)
            itemClickListener = { platform ->
                platformPicked = true
                popup.dismiss()
                onPlatformClick(platform)
            }
        }
        panel.addView(platformsView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val cancelView = TextView(context).apply {
            setText(R.string.tutor_cancel)
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setOnClickListener { popup.dismiss() }
        }
        panel.addView(cancelView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (48 * density).toInt()))

        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = true
        popup.setOnDismissListener {
            if (!platformPicked) {
                onDismiss?.invoke()
            }
        }
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
        return popup
    }

    /** The same panel, for callers that hold the activity rather than an inflater. */
    @JvmStatic
    @JvmOverloads
    fun showSharePopup(
        activity: Activity,
        anchor: View?,
        onPlatformClick: (SharePlatform) -> Unit,
        onDismiss: (() -> Unit)? = null,
        platforms: EnumSet<SharePlatform>? = null
    ): PopupWindow? = showSharePopup(LayoutInflater.from(activity), anchor, onPlatformClick, onDismiss, platforms)

    /**
     * Shares the local image at [imagePath] (with [text] where the platform takes one, Weibo) to
     * [platform]. [onBeforeShare] runs once the platform's app is found, just before it is
     * called; [callback] hears the outcome. A missing activity, image or platform app fails the
     * share at once (the SDK shows its not-installed toast).
     */
    @JvmStatic
    fun shareText(
        text: String?,
        imagePath: String?,
        context: Context?,
        platform: SharePlatformType,
        onBeforeShare: (() -> Unit)?,
        callback: ShareCallback?
    ) {
        val activity = context as? Activity
        if (activity == null || imagePath.isNullOrEmpty()) {
            callback?.onFailed(ErrorCode.SHARE_FAILED)
            return
        }
        // The SDK reports the outcome (possibly later, from the platform's callback activity)
        // through ShareCallbacks, which holds one listener at a time.
        ShareCallbacks.setCallback(callback?.let { toSdkCallback(it) })
        val beforeShare = onBeforeShare?.let { ShareSdk.ShareTextCallback { it() } }
        val started = when (platform) {
            SharePlatformType.qq -> ShareSdk.shareImageToQq(activity, imagePath, beforeShare)
            SharePlatformType.qzone -> ShareSdk.shareImageToQqFlagged(activity, imagePath, beforeShare)
            SharePlatformType.wechat, SharePlatformType.moments ->
                ShareSdk.shareImageToWechat(activity, imagePath, platform, beforeShare)
            SharePlatformType.weibo, SharePlatformType.weibo_local_image, SharePlatformType.weibo_image ->
                ShareSdk.shareImageToWeibo(activity, text, imagePath, null, beforeShare)
            else -> false
        }
        if (!started) {
            ShareCallbacks.createDispatcher().onFailure()
            ShareCallbacks.setCallback(null)
        }
    }

    /**
     * Shares the link [url] (with [text] as its summary, and as the post's text on Weibo) to
     * [platform]; [onBeforeShare] and [callback] as in [shareText].
     */
    @JvmStatic
    fun share(
        text: String?,
        url: String?,
        context: Context?,
        platform: SharePlatformType,
        onBeforeShare: (() -> Unit)?,
        callback: ShareCallback?
    ) {
        val activity = context as? Activity
        if (activity == null || url.isNullOrEmpty()) {
            callback?.onFailed(ErrorCode.SHARE_FAILED)
            return
        }
        val content = ShareSdk.ShareCallback()
        content.targetUrl = url
        content.summary = text
        content.text = text
        ShareCallbacks.setCallback(callback?.let { toSdkCallback(it) })
        val beforeShare = onBeforeShare?.let { ShareSdk.ShareTextCallback { it() } }
        val started = when (platform) {
            SharePlatformType.qq -> ShareSdk.shareToQq(activity, content, beforeShare)
            SharePlatformType.qzone -> ShareSdk.shareToQzone(activity, content, beforeShare)
            SharePlatformType.wechat, SharePlatformType.moments ->
                ShareSdk.shareToWechat(activity, content, platform, null, beforeShare)
            SharePlatformType.weibo, SharePlatformType.weibo_local_image, SharePlatformType.weibo_image ->
                ShareSdk.shareToWeibo(activity, content, null, beforeShare)
            else -> false
        }
        if (!started) {
            ShareCallbacks.createDispatcher().onFailure()
            ShareCallbacks.setCallback(null)
        }
    }

    private fun toSdkCallback(callback: ShareCallback): com.zensazo.tutor.ShareCallback {
        return object : com.zensazo.tutor.ShareCallback {
            override fun onProgress() {
            }

            override fun onSuccess() {
                callback.onSuccess()
            }

            override fun onCancel() {
                callback.onFailed(ErrorCode.USER_CANCEL)
            }

            override fun onFailure() {
                callback.onFailed(ErrorCode.SHARE_FAILED)
            }
        }
    }
}
