/*
 * Merges the type-number-to-class maps of the common, lecture, small and mentor registries into
 * one map the first time this object is used. register then passes the merged map to the agent's
 * UserDataRegistry.
 */
package com.vallenix.tutor.live.engine.common.userdata.registry

import com.vallenix.tutor.engine.agent.userdata.IUserData

/**
 * 汇总各业务的userdata类型映射，并统一注册
 */
object UserDataTypeRegistry {

    private val typeToUserData: MutableMap<Int, Class<out IUserData>> = HashMap()

    /**
     * putAll overwrites an existing key, so on a duplicate type number the registry merged later
     * wins.
     */
    init {
        // 先加上基础带的
        typeToUserData.putAll(com.vallenix.tutor.live.engine.common.userdata.UserDataRegistry.getTypeToClass())
        // 再注册后加的，如果有的話
        typeToUserData.putAll(com.vallenix.tutor.live.engine.lecture.userdata.UserDataRegistry.getClassesByType())
        typeToUserData.putAll(com.vallenix.tutor.live.engine.small.userdata.UserDataRegistry.getClassesByType())
        typeToUserData.putAll(com.vallenix.tutor.live.engine.mentor.userdata.UserDataRegistry.classesByType)
    }

    @JvmStatic
    fun register() {
        com.vallenix.tutor.engine.agent.userdata.UserDataRegistry.registerTypes(typeToUserData)
    }

}
