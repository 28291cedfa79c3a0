/*
 * Fetches a welcome popup config from the server for the current user and shows its image in a
 * translucent full-screen dialog over a host fragment. Control runs show → fetchPopupConfig →
 * loadImage → (downloadImage only when the image is not cached) → showDialog, after which
 * markDisplayed stores the id and time that the next fetch sends back. The singleton shares three
 * pieces of state across calls: the download flag, the current dialog and a weak reference to the
 * latest host fragment. Click, close and lifecycle hooks all dismiss the dialog, and the click and
 * close hooks also report events.
 */
package com.vallenix.tutor.module.dynamicpopup

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.vallenix.tutor.R
import com.vallenix.tutor.app.a.UserApi
import com.vallenix.tutor.app.helper.IDialogShowQueueable
import com.vallenix.tutor.module.keydata.DailyKeyCollector
import com.bramenia.android.common.helper.ActivityResultStarter
import com.bramenia.android.common.helper.AppInfoHelper
import com.bramenia.android.common.helper.EyeShieldHelper
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.Md5Util
import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.android.common.util.StatusBarUtils
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.api.base.ApiLogger
import com.bramenia.tutor.infra.api.callback.ClassResultCallback
import com.bramenia.tutor.infra.api.retrofit.download.DownloadListener2
import com.bramenia.tutor.infra.api.retrofit.download.FileCache
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.router.Router
import com.bramenia.tutor.infra.storage.prefs.PrefHelper
import java.io.File
import java.lang.ref.WeakReference
import kotlin.math.min
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

/**
 * 弹窗
 * 控制 Dialog 的显示与取消。
 */
object DynamicPopup {

    /**
     * Set while an image download is in flight; a second download request made meanwhile is
     * dropped, so its onReady callback never runs.
     */
    private var downloading = false
    /**
     * The dialog now on screen; the dismiss listener from createDialog sets it back to null.
     */
    private var dialog: Dialog? = null
    /**
     * Overwritten by every show call, so the delayed callbacks and FragmentStarter always use the
     * most recent host fragment.
     */
    private var fragmentRef: WeakReference<Fragment>? = null

    /**
     * 请求弹窗，如果请求成功并有弹窗可显示，则通过 Fragment 将弹窗显示出来。
     *
     * @param fragment 弹窗从该宿主 Fragment 的 context 中显示
     */
    fun show(fragment: Fragment) {
        fragmentRef = WeakReference(fragment)
        fetchPopupConfig { popupConfig ->
            loadImage(popupConfig) {
                // The popup is skipped silently if the fragment has been collected or detached. It
                // is then not marked displayed, so the next fetch sends the same last id again.
                val fragmentLocal = fragmentRef?.get() ?: return@loadImage
                if (!fragmentLocal.isAdded) return@loadImage
                // A host context with queued dialogs still pending takes priority, and this popup
                // is dropped for now.
                if (fragmentLocal.requireContext() is IDialogShowQueueable
                        && (fragmentLocal.requireContext() as IDialogShowQueueable).hasPending()) return@loadImage
                showDialog(fragmentLocal, it, popupConfig)
                // The popup is recorded only after the dialog has been shown, never on a skip or a
                // failed download.
                markDisplayed(popupConfig.id)
            }
        }
    }

    /**
     * 请求弹窗配置
     */
    private fun fetchPopupConfig(onConfig: (PopupConfig) -> Unit) {
        // Sends -1 and 0 when nothing has been displayed yet for this user; onConfig runs only
        // when a parsed PopupConfig arrives.
        UserApi(ApiLogger.getInstance()).fetchWelcomePopups(getLastDisplayedId(), getLastDisplayedTimestamp(), ServiceLocator.userService().userType, object : ClassResultCallback<PopupConfig>() {
            override fun onResult(result: PopupConfig) {
                onConfig(result)
            }

            override fun getResultClass(): Class<PopupConfig> {
                return PopupConfig::class.java
            }
        })
    }

    /**
     * 加载图片
     */
    private fun loadImage(config: PopupConfig, onReady: (String) -> Unit) {
        val app = ApplicationHelper.getInstance() ?: return
        // The cache file is named by the MD5 of the image URL, so configs that share a URL reuse
        // one file.
        val imagePath = "${app.externalCacheDir}/DynamicPopup/${Md5Util.md5(config.imageUrl)}"
        if (File(imagePath).exists()) {
            onReady(imagePath)
        } else {
            downloadImage(config, imagePath, onReady)
        }
    }

    /**
     * 下载图片
     */
    private fun downloadImage(config: PopupConfig, imagePath: String, onDone: (String) -> Unit) {
        // Drops the request if a download is already running; the caller gets no callback.
        if (downloading) return
        downloading = true
        val startDownload = TimeUtils.currentTimeMillis()
        FileCache().fetch(config.imageUrl, imagePath, object : DownloadListener2 {
            override fun onSuccess(file: File) {
                // downloadTime is the elapsed milliseconds from the start of the fetch to its
                // success.
                reportEvent("/event/popup/downloadTime", config, sendActivityId = true, downloadTime = TimeUtils.currentTimeMillis() - startDownload)
                onDone(file.absolutePath)
                // Reset after onDone, so the flag is still true while the dialog is being shown.
                downloading = false
            }

            // On failure only the flag is cleared and no popup appears; a later show call retries
            // the download.
            override fun onFailure() {
                downloading = false
            }

            override fun onProgress(current: Long, total: Long) {
            }
        })
    }

    /**
     * 显示弹窗
     */
    private fun showDialog(fragment: Fragment, imagePath: String, config: PopupConfig) {
        dialog?.dismiss()
        val context = fragment.context ?: return
        val eyeShieldDialog = createDialog(context)
        // Dismisses this dialog when the host fragment is destroyed.
        fragment.lifecycle.addObserver(DialogLifecycleObserver(eyeShieldDialog))

        val view: View = LayoutInflater.from(context).inflate(R.layout.tutor_view_dynamic_popup, null)
        view.findViewById<GifImageView>(R.id.imageView).setOnClickListener(PopupClickListener(config, eyeShieldDialog))
        val imageView: GifImageView = view.findViewById(R.id.imageView)
        val layoutParams = imageView.layoutParams
        layoutParams.width = getPopupWidth()
        layoutParams.height = getPopupHeight()
        // Alpha 102 of 255 gives roughly a 40% black scrim behind the image.
        view.setBackgroundColor(Color.argb(102, 0, 0, 0))
        view.findViewById<GifImageView>(R.id.imageView).setImageURI(Uri.parse("file://$imagePath"))
        val popupImageView = view.findViewById<GifImageView>(R.id.imageView)
        // If the file is a GIF, GifImageView produces a GifDrawable, which is started here; for
        // any other image the safe cast yields null and nothing happens.
        val imageDrawable = popupImageView.drawable
        (imageDrawable as? GifDrawable)?.start()
        val closeButton: ImageView = view.findViewById(R.id.closeButton)
        closeButton.alpha = 0.8f
        view.findViewById<ImageView>(R.id.closeButton).setOnClickListener(PopupCancelListener(eyeShieldDialog, config))
        eyeShieldDialog.setContentView(view)
        EyeShieldHelper.setEyeShield(eyeShieldDialog)
        eyeShieldDialog.show()
        dialog = eyeShieldDialog
        reportEvent("/event/popup/display", config, sendActivityId = true)
    }

    private fun createDialog(context: Context): Dialog {
        return Dialog(context, android.R.style.Theme_Translucent_NoTitleBar).apply {
            // Back can close the popup, but a touch outside the image cannot.
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            StatusBarUtils.applyToWindow(window)
            setOnDismissListener {
                dialog = null
            }
        }
    }

    /**
     * The -1L default means "no download time", so that key is only sent from the download success
     * path.
     */
    private fun reportEvent(uri: String, config: PopupConfig, sendActivityId: Boolean = false, downloadTime: Long = -1L) {
        val routeBuilder = RouteBuilder.create()
        routeBuilder.put("keyfrom", config.keyfrom)
        routeBuilder.put("usertype", config.popupUserType)
        if (sendActivityId) {
            routeBuilder.put("activityId", config.id)
        }
        if (downloadTime != -1L) {
            routeBuilder.put("downloadTime", downloadTime)
        }
        routeBuilder.openUrl(uri)
    }

    /**
     * 弹窗宽度：屏幕宽度减去两侧 53dp 边距，最大 540dp
     */
    private fun getPopupWidth(): Int {
        // Screen width minus 53dp on each side, capped at 540dp. At density 3 and 1080px: 1080 −
        // 159·2 = 762, cap 1620, result 762.
        return min(ScreenUtils.getScreenWidth() - (53 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt() * 2, (540 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt())
    }

    /**
     * 弹窗高度
     */
    private fun getPopupHeight(): Int {
        // Keeps a 3:4 aspect ratio; for a 762px width the height is (762 · 4/3).toInt() = 1016.
        return (getPopupWidth() * (4.0 / 3)).toInt()
    }

    private fun getPrefs(): PrefHelper {
        // Preferences are namespaced by user id, so each user has a separate display history.
        return PrefHelper.get("DynamicPopup_${ServiceLocator.userService().userId}")
    }

    private fun getLastDisplayedId(): Int {
        return getPrefs().getInt("lastDisplayedId", -1)
    }

    private fun getLastDisplayedTimestamp(): Long {
        return getPrefs().getLong("lastDisplayedTimestamp", 0L)
    }

    private fun markDisplayed(id: Int): PrefHelper {
        return getPrefs().apply {
            putInt("lastDisplayedId", id)
            putLong("lastDisplayedTimestamp", TimeUtils.currentTimeMillis())
        }
    }

    private class PopupClickListener(val config: PopupConfig, val dialog: Dialog) : View.OnClickListener {
        override fun onClick(it: View) {
            // The link is routed only when it is non-blank and Router accepts it; in every case
            // the dialog is then dismissed and the click is reported.
            if (config.linkUrl.isNotBlank()) {
                val uri = Uri.parse(config.linkUrl)
                if (Router.canHandleUri(uri)) {
                    Router.routeFromHost(FragmentStarter, uri, null)
                }
            }
            dialog.dismiss()
            reportEvent("/click/popup/click", config, sendActivityId = true)
            if (!AppInfoHelper.isTutorProduct()) {
                DailyKeyCollector.start()
            }
        }

        /**
         * Starts activities through the fragment held in fragmentRef; the request is ignored if
         * that fragment is gone or no longer added.
         */
        object FragmentStarter : ActivityResultStarter {
            override fun startActivityForResult(it: Intent?, requestCode: Int) {
                val fragment = fragmentRef?.get() ?: return
                if (!fragment.isAdded) return
                fragment.startActivityForResult(it, requestCode)
            }
        }
    }

    private class PopupCancelListener(val dialog: Dialog, val config: PopupConfig) : View.OnClickListener {
        override fun onClick(it: View) {
            dialog.dismiss()
            // The cancel event omits activityId, unlike the display and click events.
            reportEvent("/click/popup/cancel", config)
        }
    }

    /**
     * 随页面销毁而销毁弹窗
     */
    private class DialogLifecycleObserver(private val dialog: Dialog) : LifecycleObserver {
        /**
         * The observer stays registered after the dialog closes; on destroy it just calls dismiss
         * again.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            dialog.dismiss()
        }
    }
}
