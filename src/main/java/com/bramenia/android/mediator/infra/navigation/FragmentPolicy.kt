package com.bramenia.android.mediator.infra.navigation

import android.app.Activity

import androidx.fragment.app.Fragment

/**
 * 定义一些导航规则
 * */
interface FragmentPolicy {
    /**
     * 容器 Activity
     * */
    val activityClass: Class<out Activity>

    /**
     * 是否允许在容器 Activity 中跳转到指定的 Fragment
     * */
    fun isFragmentAllowed(fragment: Class<out Fragment>): Boolean
}
