/*
 * Holds a replaceable global checker, and until one is assigned isEnabled returns false.
 */
package com.bramenia.android.common

/**
 * 用于在本地动态开关的特性匹配
 * 在初始化流程中设置 [checker] 为具体的开关方法后，可以使用 isEnabled() 来调用
 */
object FeatureSwitch {

    @JvmStatic
    var checker: EnabledChecker = object : EnabledChecker {
        override fun check() = false
    }

    @JvmStatic
    fun isEnabled() = checker.check()

    interface EnabledChecker {
        fun check(): Boolean
    }
}
