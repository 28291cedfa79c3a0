/*
 * Exposes the typed user state carried in the message's realData JSON, parsed with Gson only when
 * the property is first read.
 */
package com.vallenix.tutor.live.engine.radio.message

import com.vallenix.tutor.live.engine.lecture.userdata.WebInteractionUserState
import com.bramenia.android.common.helper.GsonHelper

/**
 * 互动个人数据消息, 数据在首次访问时才解析 <br/>
 */
class WebInteractionUserStateMessage : DisposableMessage() {

    /**
     * Backed by lazy, so parsing runs at most once and a null result is cached too.
     */
    val webInteractionUserState: WebInteractionUserState? by lazy { parseWebInteractionUserState() }

    private fun parseWebInteractionUserState(): WebInteractionUserState? =
            GsonHelper.fromJson3(realData, WebInteractionUserState::class.java)

}
