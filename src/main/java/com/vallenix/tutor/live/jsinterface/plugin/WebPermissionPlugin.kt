/*
 * Connects a hosted web page to Android runtime permissions. `dispatch` reads the message type
 * code: 701 checks, 702 requests and 703 opens the app settings. For 701 and 702 it maps the web's
 * MICROPHONE or CAMERA type to an Android permission name and runs it through `permissionHandler`.
 * The outcome is built into a `PermissionStateInfo`, serialized, encoded with `ProtoCodec` and
 * returned through `jsInterface` to the page's `callbackFn`. The activity is held weakly, and
 * every path returns without replying once it is gone.
 */
package com.vallenix.tutor.live.jsinterface.plugin

import android.Manifest
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.vallenix.tutor.common.R
import com.vallenix.tutor.live.audio.PermissionRequester
import com.vallenix.tutor.live.audio.AudioPermissionChecker
import com.vallenix.tutor.live.jsinterface.proto.java.WebPermissionProto
import com.vallenix.tutor.live.jsinterface.webappdata.PermissionRequestMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebPermissionState
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoCodec
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import com.vallenix.tutor.live.webview.LiveWebView
import com.bramenia.android.common.dialog.ConfirmDialog
import com.bramenia.android.common.helper.AppInfoHelper
import com.bramenia.android.common.util.ResourceUtils
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

class WebPermissionPlugin(activity: Activity) : BasePlugin() {

    /**
     * Weak so the plugin does not keep the activity alive. Each entry point reads it once and
     * gives up silently if it has been collected.
     */
    private val activityRef = WeakReference(activity)

    private val permissionHandler = object : PermissionHandler {
        override fun checkPermission(permission: String, activity: Activity, callback: (granted: Boolean) -> Unit) {
            // Answers synchronously, so the check reply is sent before `checkPermissionAndReply`
            // returns.
            callback(PermissionRequester.hasPermissions(activity, permission))
        }

        override fun requestPermission(permission: String, activity: Activity, callback: (granted: Boolean) -> Unit) {
            // Only a `FragmentActivity` can drive `PermissionRequester`. For any other activity
            // nothing runs and `callback` is never called, so the page receives no reply.
            if (activity is FragmentActivity) {
                PermissionRequester.from(activity)
                        .setPermissions(permission)
                        .setRationaleAction { p, function -> requestWithRationale(activity, p, function) }
                        .setGrantedCallback {
                            callback(true)
                            // The page's callback runs first, then the same result is broadcast as
                            // `WebRequestPermissionResult` so that native subscribers learn it
                            // too.
                            EventBus.getDefault().post(WebRequestPermissionResult(permission, true))
                        }
                        .setDeniedCallback {
                            callback(false)
                            EventBus.getDefault().post(WebRequestPermissionResult(permission, false))
                        }
                        .start()
            }
        }

        override fun openPermissionSettings(activity: Activity) {
            PermissionRequester.requestPermissionSettings(activity)
        }
    }

    /**
     * The casts assume the message for 701 is always a `WebPermissionState` and for 702 is always
     * a `PermissionRequestMessage`. Any other pairing throws `ClassCastException`. Unknown type
     * codes, and permission types other than MICROPHONE or CAMERA, get no reply.
     */
    override fun dispatch(browser: LiveWebView, webAppData: ProtoMessage, callbackFn: String) {
        when (webAppData.typeCode()) {
            // 查询权限状态
            701 -> {
                val message = webAppData as WebPermissionState
                when (message.permission) {
                    WebPermissionProto.PermissionType.MICROPHONE -> checkPermissionAndReply(Manifest.permission.RECORD_AUDIO, callbackFn)
                    WebPermissionProto.PermissionType.CAMERA -> checkPermissionAndReply(Manifest.permission.CAMERA, callbackFn)
                    else -> {
                    }
                }
            }
            // 申请权限
            702 -> {
                val message = webAppData as PermissionRequestMessage
                when (message.permissionType) {
                    WebPermissionProto.PermissionType.MICROPHONE -> requestPermissionAndReply(Manifest.permission.RECORD_AUDIO, callbackFn)
                    WebPermissionProto.PermissionType.CAMERA -> requestPermissionAndReply(Manifest.permission.CAMERA, callbackFn)
                    else -> {
                    }
                }
            }
            // 打开设置页面
            703 -> {
                val activity = activityRef.get() ?: return
                permissionHandler.openPermissionSettings(activity)
                // Replies with null data as soon as the settings screen is launched, not after the
                // user comes back. The page must query again with 701 to learn the new state.
                jsInterface?.invokeWebCallback(callbackFn, null, null)
            }
        }
    }

    /**
     * A null tip means the permission is not one of the four in `getPermissionTip`. The request
     * then continues without any dialog.
     */
    private fun requestWithRationale(activity: Activity, permission: String, function: () -> Unit) {
        val tip = getPermissionTip(permission)
        if (tip != null) {
            showTipDialog(activity, tip, function)
        } else {
            function()
        }
    }

    private fun showTipDialog(activity: Activity?, message: String, function: () -> Unit) {
        // Returning here also skips `function`, so a request against a finishing activity never
        // resumes and its callback never fires.
        if (activity == null || activity.isFinishing) {
            return
        }
        ConfirmDialog(activity, R.layout.live_support_webview_horizontal_confirm_dialog)
                .setTitle(message)
                .setPositiveButton("我知道了", false) {
                    // Dismisses the dialog before resuming the request, so the system permission
                    // prompt is not shown behind it.
                    dismiss()
                    function()
                }
                .show()
    }

    /**
     * Reports the current state without prompting the user.
     */
    private fun checkPermissionAndReply(permission: String, callbackFn: String) {
        val activity = activityRef.get() ?: return
        permissionHandler.checkPermission(permission, activity) { granted ->
            val stateBuilder = WebPermissionProto.PermissionStateInfo.newBuilder()
            // The GRANTED reply for the microphone also requires
            // AudioPermissionChecker.isGranted(activity, Manifest.permission.RECORD_AUDIO). Otherwise the
            // reply is NOT_DETERMINED, never DENIED, so the page cannot tell a refused permission
            // from one never asked.
            if (granted && (permission != Manifest.permission.RECORD_AUDIO ||
                            AudioPermissionChecker.isGranted(activity, Manifest.permission.RECORD_AUDIO))) {
                stateBuilder.state = WebPermissionProto.PermissionState.GRANTED
            } else {
                stateBuilder.state = WebPermissionProto.PermissionState.NOT_DETERMINED
            }
            val stateInfo = stateBuilder.build()
            val bytes = stateInfo.toByteArray()
            val data = ProtoCodec.encode(bytes)
            jsInterface?.invokeWebCallback(callbackFn, data, null)
        }
    }

    private fun requestPermissionAndReply(permission: String, callbackFn: String) {
        val activity = activityRef.get() ?: return
        permissionHandler.requestPermission(permission, activity) { granted ->
            val stateBuilder = WebPermissionProto.PermissionStateInfo.newBuilder()
            // Unlike the check path, a refusal here is reported as DENIED. For example, a user who
            // declines the camera prompt gets DENIED now, but NOT_DETERMINED from a later 701
            // query.
            if (granted) {
                stateBuilder.state = WebPermissionProto.PermissionState.GRANTED
            } else {
                stateBuilder.state = WebPermissionProto.PermissionState.DENIED
            }
            val stateInfo = stateBuilder.build()
            val bytes = stateInfo.toByteArray()
            val data = ProtoCodec.encode(bytes)
            jsInterface?.invokeWebCallback(callbackFn, data, null)
        }
    }

    /**
     * The tip text is formatted with the app's label. Storage permissions have tips here even
     * though `dispatch` only requests the microphone and camera.
     */
    private fun getPermissionTip(permission: String): String? {
        val appName = AppInfoHelper.getAppLabel()
        return when (permission) {
            Manifest.permission.RECORD_AUDIO -> {
                ResourceUtils.getFormattedString(R.string.web_permission_request_tip_audio, appName)
            }
            Manifest.permission.CAMERA -> {
                ResourceUtils.getFormattedString(R.string.web_permission_request_tip_camera, appName)
            }
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                ResourceUtils.getFormattedString(R.string.web_permission_request_tip_capture, appName)
            }
            Manifest.permission.READ_EXTERNAL_STORAGE -> {
                ResourceUtils.getFormattedString(R.string.web_permission_request_tip_storage, appName)
            }
            else -> null
        }
    }

    /**
     * All results arrive through `callback` rather than a return value, which lets a request wait
     * for the user's answer.
     */
    interface PermissionHandler {
        // 检查权限
        fun checkPermission(permission: String, activity: Activity, callback: (granted: Boolean) -> Unit)
        // 申请权限
        fun requestPermission(permission: String, activity: Activity, callback: (granted: Boolean) -> Unit)
        // 打开App设置页面
        fun openPermissionSettings(activity: Activity)
    }

    /**
     * Posted on the default `EventBus` after each completed request, carrying the Android
     * permission name and whether it was granted.
     */
    data class WebRequestPermissionResult(val permission: String, val granted: Boolean)
}
