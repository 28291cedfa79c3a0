/*
 * Turns share requests from a web page into native sharing calls, and reports each outcome back
 * through small action objects built from this helper and the request bean. doShare and
 * showShareWindow fill a ShareRequest bundle, taking either a share URL or pre-parsed share info.
 * doShare then hands the bundle to a share task, while shareAsImage and showShareWindow open a
 * platform popup instead. doShareAsImage shares a local image path directly, or first downloads
 * the image through a Picasso target held in imageTarget. Platform values are translated both ways
 * between the page's SharePlatform and the infra SharePlatform enum.
 */
package com.bramenia.tutor.module.webview.share

import android.app.Activity
import android.view.LayoutInflater
import com.squareup.picasso.Target
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.android.common.util.ObjectFactory
import com.bramenia.android.common.webview.bean.DoShareAsImageBean
import com.bramenia.android.common.webview.bean.DoShareBean
import com.bramenia.android.common.webview.bean.ShareAsImageBean
import com.bramenia.android.common.webview.bean.SharePlatform
import com.bramenia.android.common.webview.bean.ShowShareWindowBean
import com.bramenia.tutor.infra.api.base.ApiUrls
import com.bramenia.tutor.infra.avatar.ImageLoader
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.frog.FrogLoggers
import com.bramenia.tutor.infra.share.ImageShareTask
import com.bramenia.tutor.infra.share.ShareHelper
import com.bramenia.tutor.infra.share.ShareRequest
import com.bramenia.tutor.infra.share.ShareTask
import com.bramenia.tutor.infra.share.model.PreShareInfoBean
import com.bramenia.tutor.infra.taskmanager.TaskObserver
import com.bramenia.tutor.module.webview.base.browser.BrowserView
import com.zensazo.tutor.share.ShareBuilder
import com.zensazo.tutor.share.ShareContentType
import com.zensazo.tutor.share.SharePlatformType
import com.zensazo.tutor.share.ShareParams
import java.util.ArrayList
import java.util.EnumSet

/**
 * Holds one mutable field, imageTarget, so overlapping image downloads on the same helper share it
 * and only the latest target stays referenced.
 */
class ShareBeanHelper(
    baseFragment: BaseFragment,
    browserView: BrowserView,
) : BaseJsBridgeBeanHelper(baseFragment, browserView) {

    /** The page's browser, under the name that the share callbacks read. */
    internal val browserView: BrowserView?
        get() = browser

    /**
     * 分享
     */
    fun doShareAsImage(bean: DoShareAsImageBean) {
        // Without an attached activity the call ends here, and none of the four outcome actions
        // below is invoked.
        val activity = fragment?.activity ?: return
        // Each outcome gets its own action object: success, download failure, user cancel, and any
        // other error. doShareAsImage(param) and the download callback pick among them.
        val param = ShareAsImageParam(
            imageUrl = bean.imageUrl,
            imagePath = bean.imagePath,
            text = bean.text,
            context = activity,
            platform = bean.type.toSharePlatForm(),
            onSuccess = ShareImageNullTriggerAction(this, bean),
            onDownloadError = ShareImageError2600Action(this, bean),
            onUserCancel = ShareImageError2601Action(this, bean),
            onOtherError = ShareImageRetryErrorAction(this, bean)
        )
        doShareAsImage(param)
    }

    /**
     * h5 的分享功能，由原生分享实现
     */
    fun doShare(bean: DoShareBean) {
        val shareParams: ShareParams = ShareParams().apply {
            setContentType(ShareContentType.other)
            setUrlSegments(0)
            // A null bean.type leaves platform null. Otherwise Weibo is redirected to
            // weibo_local_image, and that value later selects ImageShareTask.
            platform = bean.type?.toSharePlatForm()
                ?.let {
                    if (it == com.bramenia.tutor.infra.share.model.SharePlatform.WEIBO) SharePlatformType.weibo_local_image
                    else it.toSharePlatformType()
                }
        }
        val shareAgent = ShareBuilder.create()
            .withActivity(fragment?.activity)
            .withConfig(shareParams)
            .build()
        val callback = DoShareCallback(this, bean)
        // The bundle uses content type other and the same 0 that setUrlSegments receives above, so
        // the bundle and ShareParams agree.
        val shareBundle = ShareRequest.shareBundle(
            fragment?.activity,
            ShareContentType.other,
            0,
            FrogLoggers.builder().build(),
            ShareNoPlatformAction(this, bean),
            ShareDefaultPlatformAction(this, bean),
            ShareNullTriggerAction(this, bean)
        )
        val shareInfoJson = bean.shareInfoJson
        if (shareInfoJson == null || shareInfoJson.isJsonNull) { // 无分享内容
            shareBundle.shareUrl = if (bean.shareInfoUrl.startsWith("http")) {
                bean.shareInfoUrl
            } else if (bean.shareInfoUrl.startsWith("/")) {
                String.format("%s%s", ApiUrls.getApiBaseUrl(), bean.shareInfoUrl)
            } else {
                String.format("%s/%s", ApiUrls.getApiBaseUrl(), bean.shareInfoUrl)
            }
        } else {
            // When JSON is present, shareUrl is left unset on this path and the bundle carries the
            // parsed PreShareInfoBean instead.
            shareBundle.preShareInfo =
                GsonHelper.fromJson(bean.shareInfoJson, PreShareInfoBean::class.java)
        }
        // 微博分享本地图片时用 ImageShareTask
        val shareTask = if (shareParams.platform == SharePlatformType.weibo_local_image) {
            ImageShareTask(shareAgent, callback, shareBundle)
        } else {
            ShareTask(shareAgent, callback, shareBundle)
        }
        shareTask.addObserver(ObjectFactory.create(TaskObserver::class.java))
    }

    /**
     * 给h5提供的分享图片功能，显示分享弹框
     */
    fun shareAsImage(bean: ShareAsImageBean) {
        val layoutInflater = LayoutInflater.from(fragment?.context)
        ShareHelper.showSharePopup(
            layoutInflater,
            fragment?.view,
            PlatformShareAction(this, bean),
            ShareImageFallback(this, bean),
            convertSharePlatforms(bean.platform)
        )
    }

    /**
     * 显示分享弹框
     */
    fun showShareWindow(bean: ShowShareWindowBean) {
        // The elvis return exits before any popup or share info is set up when the fragment has no
        // activity.
        val shareBundle = ShareRequest.shareBundle(
            fragment?.activity ?: return,
            ShareContentType.other,
            0,
            FrogLoggers.builder().build(),
            ShareWindowCallbackLambda(this, bean),
            ShareWindowItemLambda(this, bean),
            ShareWindowPlatformLambda(this, bean)
        )
        // This must run before the popup is shown, so the bundle already holds either shareUrl or
        // preShareInfo when a platform is picked.
        setupShareInfo(bean, shareBundle)
        val layoutInflater = LayoutInflater.from(fragment?.context)
        ShareHelper.showShareBundlePopup(layoutInflater, fragment?.view, shareBundle, convertSharePlatforms(bean.platform))
    }

    /**
     * Applies the same URL rules as doShare. For example, "path" with base B gives "B/path", while
     * "/path" gives "Bpath" with no extra slash.
     */
    private fun setupShareInfo(bean: ShowShareWindowBean, shareBundle: ShareRequest) {
        val shareInfoJson = bean.shareInfoJson
        if (shareInfoJson == null || shareInfoJson.isJsonNull) { // 无分享内容
            shareBundle.shareUrl = if (bean.shareInfoUrl.startsWith("http")) {
                bean.shareInfoUrl
            } else if (bean.shareInfoUrl.startsWith("/")) {
                String.format("%s%s", ApiUrls.getApiBaseUrl(), bean.shareInfoUrl)
            } else {
                String.format("%s/%s", ApiUrls.getApiBaseUrl(), bean.shareInfoUrl)
            }
        } else {
            shareBundle.preShareInfo =
                GsonHelper.fromJson(bean.shareInfoJson, PreShareInfoBean::class.java)
        }
    }

    internal fun doShareAsImage(param: ShareAsImageParam) {
        // A local path wins over a URL. A value counts as missing when it is empty or only
        // whitespace.
        if (param.imagePath.isNotBlank()) {
            share(param)
        } else if (param.imageUrl.isNotBlank()) {
            // ShareAsImageCallback receives a nullable path, so a failed download can be told
            // apart from a usable file.
            downloadImage(param.imageUrl, ShareAsImageCallback(this, param))
        } else {
            // With neither a path nor a URL, the other-error action fires straight away and no
            // share is attempted.
            param.onOtherError()
        }
    }

    private fun downloadImage(imageUrl: String, callback: (String?) -> Unit) {
        // 自己持有 target, 避免异步加载完成前被释放
        imageTarget = ShareImageTarget(callback)
        // Assigning a new target drops the reference to any earlier pending one.
        ImageLoader.load(imageUrl, imageTarget!!)
    }

    internal fun share(param: ShareAsImageParam) {
        // ShowSharingProgress and ShareResultListener get the helper, and the listener also gets
        // param, so results can reach the param's outcome actions.
        ShareHelper.shareText(param.text, param.imagePath, param.context, param.platform.toSharePlatformType(), ShowSharingProgress(this), ShareResultListener(this, param))
    }

    /**
     * A null or empty list gives null. Duplicates collapse in the EnumSet, and unknown values
     * become OTHER. For example, [WECHAT, MOMENTS, WECHAT] gives {WECHAT_SESSION,
     * WECHAT_TIMELINE}.
     */
    private fun convertSharePlatforms(platforms: List<SharePlatform>?): EnumSet<com.bramenia.tutor.infra.share.model.SharePlatform>? {
        return if (platforms == null) {
            null
        } else {
            val ret = ArrayList<com.bramenia.tutor.infra.share.model.SharePlatform>()
            for (sp in platforms) {
                ret.add(sp.toSharePlatForm())
            }
            // EnumSet.copyOf throws on an empty plain collection, so the empty case is returned as
            // null first.
            if (ret.isEmpty()) null else EnumSet.copyOf(ret)
        }
    }

    /**
     * Inverse of toSharePlatForm for the five known platforms. OTHER, any other value and null
     * give null.
     */
    internal fun toCommonSharePlatForm(platform: com.bramenia.tutor.infra.share.model.SharePlatform?): SharePlatform? {
        return when (platform) {
            com.bramenia.tutor.infra.share.model.SharePlatform.WEIBO -> SharePlatform.WEIBO
            com.bramenia.tutor.infra.share.model.SharePlatform.WECHAT_TIMELINE -> SharePlatform.MOMENTS
            com.bramenia.tutor.infra.share.model.SharePlatform.WECHAT_SESSION -> SharePlatform.WECHAT
            com.bramenia.tutor.infra.share.model.SharePlatform.QZONE -> SharePlatform.QZONE
            com.bramenia.tutor.infra.share.model.SharePlatform.QQ -> SharePlatform.QQ
            else -> null
        }
    }

    /**
     * A null receiver falls into the else branch, so a missing page platform maps to OTHER rather
     * than null.
     */
    private fun SharePlatform?.toSharePlatForm(): com.bramenia.tutor.infra.share.model.SharePlatform {
        return when (this) {
            SharePlatform.WEIBO -> com.bramenia.tutor.infra.share.model.SharePlatform.WEIBO
            SharePlatform.MOMENTS -> com.bramenia.tutor.infra.share.model.SharePlatform.WECHAT_TIMELINE
            SharePlatform.WECHAT -> com.bramenia.tutor.infra.share.model.SharePlatform.WECHAT_SESSION
            SharePlatform.QZONE -> com.bramenia.tutor.infra.share.model.SharePlatform.QZONE
            SharePlatform.QQ -> com.bramenia.tutor.infra.share.model.SharePlatform.QQ
            else -> com.bramenia.tutor.infra.share.model.SharePlatform.OTHER
        }
    }

    /**
     * Picasso keeps targets only weakly, so this strong reference is what keeps the download
     * callback alive.
     */
    private var imageTarget: Target? = null

    /**
     * Gathers everything one image share needs, so doShareAsImage and share can be called again
     * with the same param, for example after a download finishes.
     */
    data class ShareAsImageParam(
        val imageUrl: String,
        val imagePath: String,
        val text: String,
        val context: Activity,
        val platform: com.bramenia.tutor.infra.share.model.SharePlatform,
        val onSuccess: () -> Unit,
        val onDownloadError: () -> Unit,
        val onUserCancel: () -> Unit,
        val onOtherError: () -> Unit
    )
}
