/*
 * Base class for callbacks: subclasses must supply a type code, a title and room info, and every
 * other member has a default. The host, activity and recorder getters return null unless
 * overridden, and each event hook has an empty body. Callers can therefore call any hook without
 * checks, and subclasses override only the events they handle.
 */
package com.vallenix.tutor.live.module.webapp.callback

import android.app.Activity
import com.vallenix.tutor.engine.agent.layout.MicrophoneRecorder
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetKey
import com.vallenix.tutor.live.engine.interfaces.IRoomInfo
import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto
import com.vallenix.tutor.live.jsinterface.webappdata.WebLifeCycleMessage
import com.vallenix.tutor.live.module.webapp.RoomStore
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.ForumEnableBean
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.RegisterEventBean
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.StrokePageVisibleBean

abstract class WebAppCallback {
    abstract fun getType(): Int

    abstract fun getTitle(): String

    abstract fun getRoomInfo(): IRoomInfo?

    open fun getHost(): RoomStore? {
        return null
    }

    open fun getActivity(): Activity? {
        return null
    }

    open fun getAgentSession(): MicrophoneRecorder? {
        return null
    }

    open fun onReplayControl(command: WebRoomProto.WReplayControl.Command) {}

    open fun onShow() {}

    open fun onHide() {}

    open fun onReload() {}

    open fun onClose() {}

    open fun onResume() {}

    open fun onPause() {}

    open fun onForumEnable(bean: ForumEnableBean) {}

    /**
     * Elements of requiredWidgetKeys may be null.
     */
    open fun onRequiredWidgets(typeCodes: List<Int>, requiredWidgetKeys: List<WidgetKey?>) {}

    open fun onRegisterEvent(registerEventBean: RegisterEventBean) {}

    open fun openNativeUrl(nativeUrl: String) {}

    open fun onOpenUrl(url: String) {}

    open fun onStrokePageVisible(bean: StrokePageVisibleBean) {}

    open fun onWebLoadFailed(webLoadFailed: WebLifeCycleMessage) {}

    /**
     * Overrides inherit the isClear default of false and cannot declare their own default.
     */
    open fun onLoadH5WebApp(action: String, params: Map<String, String?>, isClear: Boolean = false) {}
}
