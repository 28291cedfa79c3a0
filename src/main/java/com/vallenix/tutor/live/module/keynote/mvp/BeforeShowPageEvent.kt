package com.vallenix.tutor.live.module.keynote.mvp

/**
 * 切换课件页前的事件
 */
data class BeforeShowPageEvent(val pageId: Int, val isDegrade: Boolean) {
}
