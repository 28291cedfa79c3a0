/*
 * Base for the regular ranks: holds the key, version and raw extra string, while each subclass
 * supplies its typed list.
 */
package com.vallenix.tutor.live.module.liverank

import com.vallenix.tutor.live.common.data.BaseData
import com.bramenia.android.common.helper.GsonHelper

/**
 * 常规排行(签到排行、满勤排行等)
 */
abstract class LiveRank : BaseData() {

    /** 排行key, 标记排行主体 */
    var rankKey: String? = null
        private set

    /** 排行自身额外需要的数据字段 */
    var rankExtra: String? = null
        private set

    /** 排行版本号 */
    var version: Long = 0
        private set

    /** 排行数据列表 */
    abstract fun <T : LiveRankItem> getRankList(): List<T>?

    /** 用于解析[rankExtra] */
    protected inline fun <reified T> extraTo(): T? {
        // Returns null without parsing when rankExtra is null; otherwise Gson parses the string
        // into T.
        return rankExtra?.let {
            GsonHelper.fromJson(it, T::class.java)
        }
    }
}
