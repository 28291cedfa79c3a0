/*
 * Base for a rank carried inside business data: a privately set id plus a list supplied by each
 * subclass.
 */
package com.vallenix.tutor.live.module.liverank

import com.vallenix.tutor.live.common.data.BaseData
import com.vallenix.tutor.live.module.biz.BizData

/**
 * 内嵌在业务数据中的排行.
 */
abstract class BizRank : BaseData(), BizData {

    /** 排行id */
    var rankId: Long = 0
        private set

    /** 排行列表, 可能为空 */
    abstract fun <T : BizRankItem> getBizRankList(): List<T>?
}
