/*
 * Shows a camera-permission prompt when a PermissionRequestEvent arrives on the default EventBus,
 * and relays the result to each OpenCameraListener posted to that bus. init must run before any
 * event arrives, because it sets the activity that the dialog and the permission requests use, and
 * it registers for events. onDestroy unregisters, drops the listeners and cancels a pending
 * prompt. The first tap on the dialog's open button requests the permission directly. Once the
 * stored flag is set, later taps open the settings page instead, and the next ON_RESUME tells the
 * listeners they came back from it.
 */
package com.vallenix.tutor.live.module.opencamera

import android.Manifest
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.vallenix.tutor.live.audio.PermissionRequester
import com.vallenix.tutor.live.common.helper.PrefManager
import com.vallenix.tutor.live.common.mvp.BaseRoomP
import com.vallenix.tutor.live.room.roominterface.getEpisodeId
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class OpenCameraPresenter : BaseRoomP() {

    companion object {
        const val CAMERA_PERMISSION_REQUEST_CODE = 0x1
        private const val PREF_FILE_NAME = "PhotoSignIn"
        private const val PREF_KEY_NAME = "haveEnteredBefore"
    }

    private lateinit var rootView: View
    private lateinit var activity: FragmentActivity
    private lateinit var dialog: OpenCameraDialog
    /**
     * This is set only when settings are opened, so ON_RESUME reports a return from settings once
     * and ignores ordinary resumes.
     */
    private var launchSettingsFlag = false
    private var handler: Handler = Handler(Looper.getMainLooper())
    private var moduleList: MutableList<OpenCameraListener> = ArrayList()


    fun init(rootView: View, activity: FragmentActivity) {
        this.rootView = rootView
        this.activity = activity
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        moduleList.clear()
        handler.removeCallbacksAndMessages(null)
    }

    @Subscribe
    fun onEvent(event: OpenCameraListener) {
        moduleList.add(event)
    }

    @Subscribe
    fun onEvent(event: PermissionRequestEvent) {
        showPermissionDialog()
    }

    private fun showPermissionDialog() {
        // The prompt appears one second after the event. Repeated events queue extra posts, but
        // the isDialogShowing check keeps those posts from showing the dialog again while it is
        // already visible.
        handler.postDelayed({
            if (!activity.isFinishing) {
                initDialog()
                if (!dialog.isDialogShowing()) {
                    dialog.show()
                    logEvent("/event/enterClass/photoPopup")
                }
            }
        }, 1000)
    }

    private fun initDialog() {
        // The dialog is built once and reused for every later request.
        if (this::dialog.isInitialized) {
            return
        }

        dialog = OpenCameraDialog(activity) {
            onDialogClick()
        }
    }

    // 已进入过时跳转设置页，否则直接申请摄像头权限
    private fun onDialogClick() {
        if (haveEnteredBefore()) {
            launchSettingsFlag = true
            PermissionRequester.requestPermissionSettings(activity, CAMERA_PERMISSION_REQUEST_CODE)
        } else {
            PermissionRequester.from(activity)
                    .setPermissions(Manifest.permission.CAMERA)
                    .setGrantedCallback { onGranted() }
                    .start()
        }
        logClick("/click/photoPopup/open")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (launchSettingsFlag) {
            launchSettingsFlag = false
            moduleList.forEach {
                it.backFromSettingPage()
            }
        }
    }

    private fun onGranted() {
        moduleList.forEach {
            it.onPermissionGrant()
        }
        logClick("/click/openPhoto/ok")
    }

    private fun logEvent(url: String) {
        frogLogger.extra("episodeid", getEpisodeId()).logEvent(url)
    }

    private fun logClick(url: String) {
        frogLogger.extra("episodeid", getEpisodeId()).logClick(url)
    }

    /**
     * Reading and setting happen in one call. The first call returns false and stores true, so
     * each later call returns true.
     */
    private fun haveEnteredBefore(): Boolean {
        return PrefManager.openKV(PREF_FILE_NAME).let {
            it.getBoolean(PREF_KEY_NAME, false).also { flag ->
                if (!flag) {
                    it.putBoolean2(PREF_KEY_NAME, true)
                }
            }
        }
    }
}
