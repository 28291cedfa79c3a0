/*
 * Does the same check as ProtoWidgetKeyClosure for the plain WidgetKey type: a key becomes its
 * (orgId, widgetId) pair and is compared with the trait pair (4, 20) set in init. UserDataChain
 * feeds it the widgetKey of widget states.
 */
package com.vallenix.tutor.live.module.mentorvideo.dispatch

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetKey

/**
 * 用于处理有WidgetKey的普通类消息的闭包
 */
internal class WidgetKeyClosure : CommandChain<WidgetKey, Pair<Int, Int>>() {

    init {
        traits = setOf(Pair(4, 20))
    }

    override fun getTrait(o: WidgetKey): Pair<Int, Int> {
        return toWidgetKey(o)
    }


    protected fun toWidgetKey(command: WidgetKey): Pair<Int, Int> {
        return Pair(command.orgId, command.widgetId)
    }

}
