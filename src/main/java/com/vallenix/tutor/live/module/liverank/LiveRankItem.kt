package com.vallenix.tutor.live.module.liverank

import com.vallenix.tutor.live.common.data.BaseData
import com.bramenia.android.common.helper.GsonHelper

open class LiveRankItem() : BaseData() {

    /** 排行成员在排行表中的版本号 对应后端字段: version */
    var version: Long = 0

    /** 排行成员 对应后端字段: member */
    var member: String? = null

    /** 排行结果序号 对应后端字段: ordinal */
    var ordinal: Int = 0

    /** 分数 对应后端字段: score */
    var score: Int = 0

    /** 用于保存成员自身额外需要的数据字段 对应后端字段: extra */
    var extra: String? = null

    /** 用于解析[extra] */
    protected inline fun <reified T> extraTo(): T? {
        return extra?.let {
            GsonHelper.fromJson(it, T::class.java)
        }
    }

    /** 拷贝[otherItem]的成员、序号、分数与额外数据, 不拷贝版本号 */
    constructor(otherItem: LiveRankItem?) : this() {
        // A null otherItem leaves an item with null member and extra and zero ordinal and score.
        member = otherItem?.member
        ordinal = otherItem?.ordinal ?: 0
        score = otherItem?.score ?: 0
        extra = otherItem?.extra
    }
}
