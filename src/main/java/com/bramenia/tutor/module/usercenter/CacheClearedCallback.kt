/*
 * Turns a cache-clear result into a toast, success for true and failure for false, then refreshes
 * the settings fragment with update() in both cases.
 */
package com.bramenia.tutor.module.usercenter

import com.bramenia.android.common.util.ToastUtils

internal class CacheClearedCallback(private val settingFragment: SettingFragment) : (Boolean) -> Unit {

    override fun invoke(clear: Boolean) {
        onCacheCleared(clear)
    }

    fun onCacheCleared(clear: Boolean) {
        if (clear) {
            ToastUtils.show(settingFragment, "缓存已清除")
        } else {
            ToastUtils.show(settingFragment, "清除缓存失败")
        }
        settingFragment.update()
    }
}
