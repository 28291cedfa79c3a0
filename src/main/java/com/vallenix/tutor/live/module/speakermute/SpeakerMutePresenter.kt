/*
 * Keeps the earpiece muted while any module holds a mute request. setModuleMute adds or removes
 * the caller's key in a set. After every call, and whenever message 7 arrives, whether that set is
 * non-empty is sent to DeviceEngineWrapper.
 */
package com.vallenix.tutor.live.module.speakermute

import android.os.Message
import com.vallenix.tutor.live.common.mvp.BaseRoomP
import com.vallenix.tutor.live.engine.DeviceEngineWrapper
import com.vallenix.tutor.live.mediator.a.ModuleMuteListener
import com.vallenix.tutor.live.room.annotation.ServiceBindings

/**
 * 听筒静音Presenter
 */
@ServiceBindings(providers = [ModuleMuteListener::class])
class SpeakerMutePresenter : BaseRoomP(), ModuleMuteListener {
    private val muteModuleSet = mutableSetOf<Any>()

    private val isMute: Boolean
        get() = muteModuleSet.isNotEmpty()

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            7 -> updateSpeakerMute()
        }
    }

    /**
     * The set keeps one entry per module, so two mute calls from a module are cleared by one
     * unmute. The engine is updated even when the set did not change.
     */
    override fun setModuleMute(module: Any, mute: Boolean) {
        if (mute) {
            muteModuleSet.add(module)
        } else {
            muteModuleSet.remove(module)
        }
        updateSpeakerMute()
    }

    private fun updateSpeakerMute() {
        DeviceEngineWrapper.setSpeakerMute(isMute)
    }
}
