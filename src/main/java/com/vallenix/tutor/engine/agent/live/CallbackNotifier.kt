/*
 * Second main-thread Handler that turns each NotifyCallbackData posted by CallbackDispatcher into
 * a call on its LiveRoomCallback. The message code picks the method, and obj, arg1 and arg2 carry
 * its arguments. A code with no branch is dropped without any call.
 */
package com.vallenix.tutor.engine.agent.live

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.vallenix.tutor.engine.agent.radiodata.RadioMessagePackage
import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.bramenia.android.common.configuration.Config
import com.bramenia.android.common.util.ToastUtils

class CallbackNotifier : Handler(Looper.getMainLooper()) {

    companion object {}

    override fun handleMessage(msg: Message) {
        // Every message sent here must carry NotifyCallbackData; any other obj makes this cast
        // throw.
        val data = msg.obj as NotifyCallbackData
        dispatchNotification(data)
    }

    /**
     * 通知具体消息到接口
     */
    @Suppress("ComplexMethod", "UNCHECKED_CAST")
    private fun dispatchNotification(e: NotifyCallbackData) {
        val callback = e.callback
        when (e.what) {
            2000 -> {
                callback.onConnected()
            }
            // obj is a Boolean: true means the room was entered, and false is reported as
            // onError(-100, 0).
            2001 -> {
                if (e.obj as Boolean)
                    callback.onEnterRoom()
                else
                    callback.onError(-100, 0)
            }
            2002 -> {
                callback.onVideoKeyframeReceived(e.arg1, e.arg2)
            }
            2004 -> {
                callback.onServerTimestampOffset(e.obj as Long)
            }
            2003 -> {
                callback.onUserData(e.obj as IUserData)
            }
            // Codes 2008 and 2012 come from LiveSession.onDisconnected and onMediaDisconnected.
            // Both reach onError with arg1 as the error type and arg2 as the error code.
            2008 -> {
                callback.onError(e.arg1, e.arg2)
            }
            2012 -> {
                callback.onError(e.arg1, e.arg2)
            }
            2005 -> {
                callback.onTCPConnected()
            }
            2009 -> {
                callback.onUDPConnected()
            }
            2006 -> {
                callback.onTCPConnecting()
            }
            // Besides the callback, debug builds show a toast with obj appended.
            2007 -> {
                 callback.onTCPReConnecting()
                if (Config.getDebug()) {
                    ToastUtils.show("rs服务正在重连，" + e.obj)
                }
            }
            2010 -> {
                callback.onUDPConnecting()
            }
            2015 -> {
                callback.onRadioChannelConnecting()
            }
            2014 -> {
                callback.onRadioChannelConnected()
            }
            2013 -> {
                if (isDebugMode()) {
                    val data = e.obj as RadioMessagePackage
                    callback.onRadioMessage(data.type, data.content)
                }
            }
            // Audio and video state codes carry the new state as an Int in obj; a value of another
            // type makes the cast throw.
            2016 -> {
                callback.onAudioStateChanged(e.obj as Int)
            }
            2017 -> {
                callback.onVideoStateChanged(e.obj as Int)
            }
        }
    }

    private fun isDebugMode(): Boolean {
        return true
    }
}
