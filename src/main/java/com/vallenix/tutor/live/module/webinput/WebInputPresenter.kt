/*
 * Opens a full-width text input screen when the web page asks for a keyboard and hands the typed
 * text back to the page. An EventBus event with type code 515 supplies the initial text, a maximum
 * length and a callback; the screen is launched through ActivityResultHelper and its result is
 * sent to that callback. A handler message whose what is 5 instead posts a FullWidthInputDefault
 * event. init must be called first, since it stores the activity before registering with EventBus.
 */
package com.vallenix.tutor.live.module.webinput

import android.app.Activity
import android.content.Intent
import android.os.Message

import androidx.fragment.app.FragmentActivity

import com.vallenix.tutor.live.common.SingleTopActivityIntent
import com.vallenix.tutor.live.common.mvp.BaseRoomP
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.jsinterface.plugin.WebRoomPlugin
import com.vallenix.tutor.live.jsinterface.webappdata.InitMessage
import com.vallenix.tutor.live.module.activityresult.ActivityResultHelper
import com.vallenix.tutor.live.module.activityresult.OnActivityResultDelegateFragment
import com.vallenix.tutor.live.module.fullwidthinput.FullWidthInputActivity
import com.vallenix.tutor.live.module.fullwidthinput.FullWidthInputDefault

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class WebInputPresenter : BaseRoomP() {

    /**
     * Held weakly so this presenter does not keep the activity alive; once it has been collected,
     * a keyboard request launches nothing and its callback is never called.
     */
    private lateinit var activityRef: WeakReference<Activity>
    private val logger = FrogLog.createLog("WebInputPresenter")

    fun init(activity: Activity) {
        activityRef = WeakReference(activity)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            5 -> {
                onEngineError()
            }
        }
    }

    /**
     * 显示全宽输入框
     */
    @Subscribe
    fun onWebPopupKeyboardEvent(webRoomEvent: WebRoomPlugin.PluginEvent<*, *>) {
        when (webRoomEvent.typeCode) {
            // The initial text comes from the payload read as an InitMessage, and the maximum
            // length comes from the payload's sequence, falling back to 0 when there is no
            // payload.
            515 ->
                launchFullWidthInputActivity((webRoomEvent.payload as InitMessage?)?.initMsg,
                        webRoomEvent.payload?.sequence ?: 0,
                        webRoomEvent.callback as ((String?, String?) -> Unit)?)
        }
    }

    private fun launchFullWidthInputActivity(initMsg: String?,
                                             limit: Int,
                                             b: ((String?, String?) -> Unit)?) {
        activityRef.get()?.also { activity ->
            val loginIntent = SingleTopActivityIntent(activity, FullWidthInputActivity::class.java)
            loginIntent.putExtra("bar_type", 2)
            loginIntent.putExtra("extra_input_content", initMsg)
            loginIntent.putExtra("extra_text_count_max", limit)
            logger.warn("launchWebInputActivity")
            // The activity must be a FragmentActivity, otherwise this cast throws
            // ClassCastException.
            val helper = ActivityResultHelper.from(activity as FragmentActivity)
            helper.launch(loginIntent,
                    callback = object : OnActivityResultDelegateFragment.ResultCallback {
                        override fun onResult(resultCode: Int, intentData: Intent?) {
                            var inputMsg: String? = null
                            // When the screen returns no data, inputMsg stays null.
                            intentData?.apply {
                                inputMsg = getStringExtra("extra_input_content")
                            }
                            logger.putField("resultCode", resultCode)
                                    .putField("inputMsg", inputMsg)
                                    .putField("inputFinishCallback", b)
                                    .warn("onWebInputActivityResult")
                            // Only RESULT_OK reaches the web callback, with the text and a null
                            // error; any other result code leaves the callback uninvoked.
                            if (resultCode == Activity.RESULT_OK) {
                                b?.invoke(inputMsg, null)
                            }
                        }
                    })
        }
    }

    private fun onEngineError() {
        EventBus.getDefault().post(FullWidthInputDefault())
    }
}
