/*
 * Asks RoomResourceDownloader for the replay resource list of every RoomResourceType by its
 * busiType. The loop covers all enum values, so a new type is included with no change here.
 */
package com.vallenix.tutor.live.replay.unit.download2

import com.vallenix.tutor.live.module.roomresource.data.RoomResourceType
import com.vallenix.tutor.live.module.roomresource.download.RoomResourceDownloader
import com.vallenix.tutor.live.replay.ReplayDownloadHelper
import com.vallenix.tutor.live.replay.unit.ReplayTaskBase

/**
 * 拉取回放用的教室资源列表（动态表情、快捷聊天），列表中的资源在后台下载
 */
class RoomResourceDownloadUnit(assist: ReplayDownloadHelper) : ReplayTaskBase(assist) {

    override fun execute() {
        for (type in RoomResourceType.values()) {
            RoomResourceDownloader.loadReplayResourceList(type.busiType)
        }
    }
}
