/*
 * Shows a bottom share panel listing platforms and turns a pick or a direct call into one ShareSdk
 * or ShareAgent call. The direct methods, shareText and the two share overloads, need an Activity;
 * they register the caller's callback with ShareCallbacks through dispatch and then start the
 * platform. The outcome comes back later through ShareCallbacks, for QQ by way of getUiListener.
 * The bundle path goes from showShareBundlePopup to startShare, which builds a ShareAgent and runs
 * a ShareTask kept in runningTask, while shareWithAgent registers the request's own listener.
 * ShareCallbacks and runningTask each hold one item, so a newer share takes over both from an
 * older one.
 */
package com.bramenia.tutor.infra.share

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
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
import com.bramenia.tutor.infra.frog.FrogLogger
import com.bramenia.tutor.infra.share.model.ShareInfo
import com.bramenia.tutor.infra.share.model.SharePlatform
import com.bramenia.tutor.infra.share.ui.SharePlatformsView
import com.zensazo.tutor.R
import com.zensazo.tutor.ShareCallbacks
import com.zensazo.tutor.ShareManager
import com.bramenia.tutor.infra.taskmanager.Cancelable
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.zensazo.tutor.share.SNSShareUtil
import com.zensazo.tutor.share.ShareAgent
import com.zensazo.tutor.share.ShareBuilder
import com.zensazo.tutor.share.ShareParams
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
        // A new config on every call, so a caller that changes it affects no other caller.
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
        // A view not attached to a window has no window token and a PopupWindow cannot be shown on
        // it, so nothing is built and null is returned.
        if (anchor == null || anchor.windowToken == null) {
            return null
        }
        val context = layoutInflater.context
        val density = context.resources.displayMetrics.density
        // The root view's width is 0 until it is laid out, and the screen width is used then; e.g.
        // an unmeasured root on a 1080-pixel-wide screen gives 1080.
        val width = anchor.rootView.width.takeIf { it > 0 } ?: context.resources.displayMetrics.widthPixels

        val panel = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        // Focusable, so the popup takes key events and the back key closes it; it spans the
        // window's width and is as tall as its rows.
        val popup = PopupWindow(panel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // Set to true before the popup is dismissed in the item listener, so the dismiss listener
        // can tell a pick from a plain close and skip onDismiss.
        var platformPicked = false

        val platformsView = SharePlatformsView(context).apply {
            // 20 dp above and below, in pixels; e.g. density 3.0 gives 60.
            val padding = (20 * density).toInt()
            setPadding(paddingLeft, padding, paddingRight, padding)
            // The view lays its items out from this width, so it goes in before the platforms.
            containerWidth = width
            // A copy is handed over, so the view never holds the caller's set or the shared
            // default; an empty set is treated like null.
            sharePlatforms = if (platforms.isNullOrEmpty()) EnumSet.copyOf(DEFAULT_PLATFORMS) else EnumSet.copyOf(platforms)
            // This order keeps onDismiss out: the flag is set, the popup closes, and only then
            // does the caller hear of the platform, with the panel already gone.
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
        // The cancel row is 48 dp tall; at density 2.0 that is 96 pixels.
        panel.addView(cancelView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (48 * density).toInt()))

        // On older platform versions a PopupWindow closes on outside touches only when it has a
        // background; a transparent one leaves the panel's own white showing.
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = true
        popup.setOnDismissListener {
            if (!platformPicked) {
                onDismiss?.invoke()
            }
        }
        // The anchor only supplies the window; the panel is pinned to its bottom edge with no
        // offset.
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
        // A null or non-Activity Context fails here, since every ShareSdk call below takes an
        // Activity. The failure goes to callback directly, as no listener is registered yet.
        val activity = context as? Activity
        if (activity == null || imagePath.isNullOrEmpty()) {
            callback?.onFailed(ErrorCode.SHARE_FAILED)
            return
        }
        // beforeShare is onBeforeShare in the SDK's callback type, or null. A platform type not
        // listed below answers false, so dispatch fails the share.
        dispatch(callback, onBeforeShare) { beforeShare ->
            when (platform) {
                SharePlatformType.qq -> ShareSdk.shareImageToQq(activity, imagePath, beforeShare)
                SharePlatformType.qzone -> ShareSdk.shareImageToQqFlagged(activity, imagePath, beforeShare)
                // wechat and moments go through the same call, which also receives the platform
                // value.
                SharePlatformType.wechat, SharePlatformType.moments ->
                    ShareSdk.shareImageToWechat(activity, imagePath, platform, beforeShare)
                SharePlatformType.weibo, SharePlatformType.weibo_local_image, SharePlatformType.weibo_image ->
                    ShareSdk.shareImageToWeibo(activity, text, imagePath, null, beforeShare)
                else -> false
            }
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
        // A null or empty url fails before any content is built or any listener is registered.
        if (activity == null || url.isNullOrEmpty()) {
            callback?.onFailed(ErrorCode.SHARE_FAILED)
            return
        }
        // ShareSdk.ShareCallback serves here as the content of the share, filled field by field
        // before dispatch.
        val content = ShareSdk.ShareCallback()
        content.targetUrl = url
        content.summary = text
        content.text = text
        dispatch(callback, onBeforeShare) { beforeShare ->
            when (platform) {
                SharePlatformType.qq -> ShareSdk.shareToQq(activity, content, beforeShare)
                SharePlatformType.qzone -> ShareSdk.shareToQzone(activity, content, beforeShare)
                SharePlatformType.wechat, SharePlatformType.moments ->
                    ShareSdk.shareToWechat(activity, content, platform, null, beforeShare)
                SharePlatformType.weibo, SharePlatformType.weibo_local_image, SharePlatformType.weibo_image ->
                    ShareSdk.shareToWeibo(activity, content, null, beforeShare)
                else -> false
            }
        }
    }

    /**
     * Runs one share: [start] calls the platform (with [onBeforeShare] as the SDK's before-share
     * callback) and answers whether it was called. The SDK reports the outcome (possibly later,
     * from the platform's callback activity) through ShareCallbacks, which holds one listener at
     * a time; a share that the platform did not start fails at once.
     */
    private fun dispatch(
        callback: ShareCallback?,
        onBeforeShare: (() -> Unit)?,
        start: (ShareSdk.ShareTextCallback?) -> Boolean
    ) {
        // Set before the platform is called, so the listener is in place whenever the outcome
        // arrives. A null callback still replaces an earlier share's listener, so that share's
        // outcome no longer reaches its caller.
        ShareCallbacks.setCallback(callback?.let { toSdkCallback(it) })
        // A null onBeforeShare gives null, so the SDK gets no before-share callback.
        val started = start(onBeforeShare?.let { ShareSdk.ShareTextCallback { it() } })
        if (!started) {
            // A share that did not start reports through the same dispatcher; e.g. an unlisted
            // platform answers false, and the listener from toSdkCallback turns onFailure into
            // onFailed(SHARE_FAILED). The listener is then cleared so no later outcome reaches it.
            ShareCallbacks.createDispatcher().onFailure()
            ShareCallbacks.setCallback(null)
        }
    }

    /** The share running now, held so that its image target and network listener stay reachable. */
    private var runningTask: ShareTask? = null

    /**
     * Shows the share panel for [request]: picking a platform records it on the request, tells
     * the request's platform listener and starts a [ShareTask], which takes the share content
     * from the request (share info, pre-share info or share URL) or asks the server for it by the
     * request's content type and source id, then shares through the platform's agent. A share
     * that goes through calls the request's onShared; a share that fails, is cancelled, or the
     * panel closed without a pick calls its onDismiss.
     */
    @JvmStatic
    @JvmOverloads
    fun showShareBundlePopup(
        layoutInflater: LayoutInflater,
        anchor: View?,
        request: ShareRequest,
        platforms: EnumSet<SharePlatform>? = null
    ): PopupWindow? = showSharePopup(
        layoutInflater,
        anchor,
        { platform -> startShare(request, platform) },
        { request.onDismiss?.invoke() },
        platforms
    )

    /** The same panel, for callers that hold the activity rather than an inflater. */
    @JvmStatic
    @JvmOverloads
    fun showShareBundlePopup(
        activity: Activity,
        anchor: View?,
        request: ShareRequest,
        platforms: EnumSet<SharePlatform>? = null
    ): PopupWindow? = showShareBundlePopup(LayoutInflater.from(activity), anchor, request, platforms)

    /**
     * The platform is recorded on the request first, because shareWithAgent reads request.platform
     * to report it to onShared.
     */
    private fun startShare(request: ShareRequest, platform: SharePlatform) {
        request.setPlatform(platform)
        request.onPlatformSelected?.invoke(platform)
        val activity = request.activity
        // Without an activity no agent can be built, so the pick ends as a dismiss after the
        // platform listener has already run.
        if (activity == null) {
            request.onDismiss?.invoke()
            return
        }
        val params = ShareParams()
        params.setPlatform(platform.toSharePlatformType())
        // A request with no content type uses other; sourceType goes in as the URL segments.
        params.setContentType(request.contentType ?: com.zensazo.tutor.share.ShareContentType.other)
        params.setUrlSegments(request.sourceType)
        val agent = ShareBuilder.create().withActivity(activity).withConfig(params).build()
        val callback = object : ShareTask.ShareCallback {
            override fun onStart(task: Cancelable) {
            }

            override fun onResult(task: Cancelable, shared: Boolean) {
                // A share that could not start (no content, platform app missing) ends here; one
                // that started reports through the platform's callback.
                if (!shared) {
                    request.onDismiss?.invoke()
                }
                // Cleared only while it still names this task, so a late result from a cancelled
                // task cannot drop the newer one.
                if (runningTask === task) {
                    runningTask = null
                }
            }

            override fun onFailed() {
            }

            override fun onComplete() {
            }
        }
        // A share still running is cancelled first, so at most one task is held at a time.
        runningTask?.cancel()
        val task = ShareTask(agent, callback, request)
        runningTask = task
        // The task is stored before addObserver is called, so a result delivered during that call
        // still matches runningTask and clears it.
        task.addObserver(null)
    }

    /**
     * Shares [info] (the thumbnail [bitmap] where the platform takes one) through [agent], the
     * agent made for the platform picked on [request]. Returns whether the platform's app was
     * called; its outcome then reaches the request's onShared (success) or onDismiss.
     */
    @JvmStatic
    fun shareWithAgent(request: ShareRequest, agent: ShareAgent, info: ShareInfo, bitmap: Bitmap?): Boolean {
        val content = ShareSdk.ShareCallback()
        content.title = info.title
        content.summary = info.desc
        content.imageUrl = info.imageUrl
        content.targetUrl = info.openUrl
        content.text = info.weiboText
        // The label of the agent's application, or null when the agent has no activity.
        content.appName = agent.activity?.let { it.applicationInfo.loadLabel(it.packageManager).toString() }
        // Read now, so the success callback reports the platform picked at this moment; with none,
        // OTHER is reported.
        val platform = request.platform
        ShareCallbacks.setCallback(object : com.zensazo.tutor.ShareCallback {
            override fun onProgress() {
            }

            override fun onSuccess() {
                request.onShared?.invoke(platform ?: SharePlatform.OTHER)
            }

            override fun onCancel() {
                request.onDismiss?.invoke()
            }

            // Goes to onFailed when the request sets it, else to onDismiss, so a failure reaches
            // one of them whenever either is set.
            override fun onFailure() {
                (request.onFailed ?: request.onDismiss)?.invoke()
            }
        })
        // Agents that do not take a bitmap get null, whatever was passed.
        val started = agent.share(content, if (agent.isBitmapEnabled) bitmap else null)
        if (!started) {
            // Unlike dispatch, no failure is sent through ShareCallbacks here. The caller learns
            // of it only from the false result, and the request's callbacks are not called.
            ShareCallbacks.setCallback(null)
        }
        return started
    }

    /**
     * Logs one share to [type] under [logger]'s page: a click "share" with the platform's name.
     */
    @JvmStatic
    fun reportShareStat(type: SharePlatformType, logger: FrogLogger) {
        // e.g. SharePlatformType.qq logs a click named share with platform qq, the enum constant's
        // name.
        logger.withParam("platform", type.name).click("share")
    }

    /**
     * Shares the page [shareData] (title, description, link, remote image) to [platform]:
     * QQ and QZone take the link with the remote image, WeChat the link with [thumbBitmap] as
     * its thumbnail, Weibo the post text (or title and link) with the local picture at
     * [imagePath]. [onBeforeShare] and [callback] as in [shareText].
     */
    @JvmStatic
    fun share(
        shareData: SNSShareUtil.ShareData,
        context: Context?,
        platform: SharePlatformType,
        imagePath: String?,
        thumbBitmap: Bitmap?,
        onBeforeShare: (() -> Unit)?,
        callback: ShareCallback?
    ) {
        val activity = context as? Activity
        // Only the activity is checked here; empty fields of shareData go on to the platform call.
        if (activity == null) {
            callback?.onFailed(ErrorCode.SHARE_FAILED)
            return
        }
        // Unlike the link-only share overload, title, image URL and app name are filled too, all
        // from shareData.
        val content = ShareSdk.ShareCallback()
        content.appName = shareData.appName
        content.title = shareData.title
        content.summary = shareData.description
        content.targetUrl = shareData.url
        content.imageUrl = shareData.imageUrl
        content.text = shareData.text
        dispatch(callback, onBeforeShare) { beforeShare ->
            when (platform) {
                SharePlatformType.qq -> ShareSdk.shareToQq(activity, content, beforeShare)
                SharePlatformType.qzone -> ShareSdk.shareToQzone(activity, content, beforeShare)
                SharePlatformType.wechat, SharePlatformType.moments ->
                    ShareSdk.shareToWechat(activity, content, platform, thumbBitmap, beforeShare)
                SharePlatformType.weibo, SharePlatformType.weibo_local_image, SharePlatformType.weibo_image ->
                    ShareSdk.shareToWeiboWithFallback(activity, content, imagePath, thumbBitmap, beforeShare)
                else -> false
            }
        }
    }

    /**
     * The listener that QQ's share result (handed back to the host activity's onActivityResult)
     * is passed to: it reports the outcome to the share's current callback.
     */
    @JvmStatic
    fun getUiListener(): IUiListener = object : IUiListener {
        // The QQ response body is ignored; any completion counts as success for the listener
        // ShareCallbacks holds at that moment.
        override fun onComplete(response: Any?) {
            ShareCallbacks.createDispatcher().onSuccess()
        }

        // The error detail is dropped; the caller sees only SHARE_FAILED when its listener came
        // from toSdkCallback.
        override fun onError(error: UiError?) {
            ShareCallbacks.createDispatcher().onFailure()
        }

        override fun onCancel() {
            ShareCallbacks.createDispatcher().onCancel()
        }
    }

    /**
     * Progress is ignored, cancel becomes USER_CANCEL and failure becomes SHARE_FAILED, so a
     * caller only ever hears onSuccess or onFailed.
     */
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
