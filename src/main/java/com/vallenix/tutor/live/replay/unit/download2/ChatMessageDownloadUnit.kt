/*
 * Does no download of its own: execute only checks for cancellation, so a cancelled task stops
 * when it reaches this unit.
 */
package com.vallenix.tutor.live.replay.unit.download2

import com.vallenix.tutor.live.replay.ReplayDownloadHelper
import com.vallenix.tutor.live.replay.unit.ReplayTaskBase

/**
 * 聊天消息随回放数据块（userData）下载，撤回消息列表随回放meta保存；此单元只在取消时中断任务
 */
class ChatMessageDownloadUnit(assist: ReplayDownloadHelper) : ReplayTaskBase(assist) {

    override fun execute() {
        assist.throwIfCancelled()
    }
}
