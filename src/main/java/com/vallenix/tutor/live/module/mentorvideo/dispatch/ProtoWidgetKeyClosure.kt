/*
 * Keys a CommonProto.Key by its (orgId, widgetId) pair, so the chain can compare it with the
 * single trait pair (4, 20) set in init. PersonalizedStateClosure sends widget keys here to decide
 * which entries to drop.
 */
package com.vallenix.tutor.live.module.mentorvideo.dispatch

import com.vallenix.tutor.live.engine.common.proto.CommonProto

/**
 * 用于处理有WidgetKey的proto类消息的闭包
 * com.vallenix.tutor.live.engine.common.proto.CommonProto
 */
internal class ProtoWidgetKeyClosure : CommandChain<CommonProto.Key, Pair<Int, Int>>() {

    init {
        traits = setOf(Pair(4, 20))
    }

    override fun getTrait(o: CommonProto.Key): Pair<Int, Int> {
        return toWidgetKey(o)
    }


    protected fun toWidgetKey(command: CommonProto.Key): Pair<Int, Int> {
        return Pair(command.orgId, command.widgetId)
    }
}
