/*
 * Records a page's CPU value at a timestamp, together with a list of thread details.
 */
package com.bramenia.android.apm.model

import com.vallenix.tutor.common.model.BaseData

data class CpuOverloadBean(
    var page: String = "", var cpu: Float = 0f, var timestamp: Long = 0, var threads: List<ThreadInfoBean> = listOf()
) : BaseData() {
}
