/*
 * Room-state helpers for web apps that branch on the concrete room type. Large rooms and small
 * rooms give web app boxes and page lists. Only large rooms give sections, pages, page groups,
 * widget configs and widget states, and other room types get empty results or null. findWebAppBox
 * scans the page list after a start page, and syncLoadInJsbStatus tells X5WebViewManager whether
 * every box loads in JSB.
 */
@file:JvmName("WebAppRoomUtils")

package com.vallenix.tutor.live.module.webapp.mvp

import android.util.Pair
import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState
import com.vallenix.tutor.live.room.large.BaseLargeRoom
import com.vallenix.tutor.live.room.roominterface.RoomState2
import com.vallenix.tutor.live.room.small.SmallRoom
import com.vallenix.tutor.live.webview.X5WebViewManager
import com.bramenia.android.common.helper.GsonHelper

/**
 * 是否为组件相关的用户数据
 */
internal val IUserData.isWidgetProto: Boolean
    get() = type == 11001 || type == 11000 || type == 11002 || type == 11004

/**
 * Any other room type gets a new empty map, so callers can test isEmpty without a null check.
 */
internal fun RoomState2.getWebAppBoxMap2(): Map<Int, WebAppBox> {
    return when (this) {
        is BaseLargeRoom -> {
            webAppBoxMap
        }
        is SmallRoom -> {
            webAppBoxMap
        }
        else -> {
            mutableMapOf()
        }
    }
}

/**
 * 获取指定section的 pageIds
 */
internal fun RoomState2.getPageIds(sectionId: Int): List<Int> {
    // A non-large room and a missing section or page list both end as an empty list.
    return when (this) {
        is BaseLargeRoom -> getSection(sectionId)?.lectureSection?.pages?.map { it.id }
        else -> null
    } ?: listOf()
}

/**
 * 获取 WebAppBox 的相关信息
 * [startPageId] 开始的 pageId
 * [condition] 是一个函数, 会被遍历到的 WebAppBox 作为参数一一调用, 直到 true 为止
 * 返回 pair(pageId, WebAppBox), 或 null
 */
internal inline fun RoomState2.findWebAppBox(startPageId: Int,
                                             condition: (pageId: Int, box: WebAppBox) -> Boolean): Pair<Int, WebAppBox>? {

    val pageIds: List<Int>
    val webAppBoxMap: Map<Int, WebAppBox>

    when (this) {
        is BaseLargeRoom -> {
            webAppBoxMap = this.webAppBoxMap
            pageIds = pageList
        }
        is SmallRoom -> {
            webAppBoxMap = this.webAppBoxMap
            pageIds = pageList
        }
        else -> {
            return null
        }
    }
    if (webAppBoxMap.isNullOrEmpty()) return null
    // A startPageId of zero or less scans from the first page. Otherwise pages are skipped up to
    // and including the start page, and null is returned if it never appears. Example: pages [5,
    // 6, 7] with start 6 check only 7.
    var foundExact = startPageId <= 0
    for (pageId in pageIds) {
        if (!foundExact) {
            if (pageId == startPageId) {
                foundExact = true
            }
            continue
        }
        // Pages without a box are passed over without calling condition.
        val webAppBox = webAppBoxMap[pageId] ?: continue
        if (condition(pageId, webAppBox)) {
            return Pair(pageId, webAppBox)
        }
    }
    return null
}

internal fun RoomState2.syncLoadInJsbStatus() {
    val webAppBoxMap2 = getWebAppBoxMap2()
    if (webAppBoxMap2.isEmpty()) {
        X5WebViewManager.setAllEpisodes(false)
    } else {
        // The empty case is handled above, because all on an empty collection would give true.
        val valid = getWebAppBoxMap2().values.all { it.loadInJsb }
        X5WebViewManager.setAllEpisodes(valid)
    }
}

internal fun RoomState2.getWidgetConfigsJson(pageId: Int): String {
    // Yields an empty string when the room is not a large room, or when the page, its group or the
    // group's widget configs are missing.
    return this.let {
        if (it is BaseLargeRoom) {
            it.getPage(pageId)?.let { page ->
                it.getPageGroup(page.groupId)?.let { pageGroup ->
                    pageGroup.widgetConfigs?.run { GsonHelper.toJson(this) }
                }
            }
        } else {
            null
        }
    }.orEmpty()
}

internal fun RoomState2.getPageGroupId(pageId: Int): Int? {
    return when (this) {
        is BaseLargeRoom -> {
            getPage(pageId)?.groupId
        }
        else -> null
    }
}

internal fun RoomState2.getWidgetStates(pageId: Int): List<WidgetState<*>>? {
    return when (this) {
        is BaseLargeRoom -> {
            // Widget states belong to one page group (the current page's); they are returned only
            // when that group is the page's group, else null.
            if (this.getPage(currentPageId)?.groupId == this.getPage(pageId)?.groupId) {
                this.roomInfo?.pageGroupState?.widgetStateList
            } else null
        }
        else -> null
    }
}
