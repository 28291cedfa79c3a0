package com.bramenia.tutor.module.order.model.base

import com.vallenix.tutor.common.model.BaseData

/**
 * 订单支付完成后组装的下一个页面
 *
 */

data class PostOrderComplete(

        /** 实物物态订单的，这是地址 */
        val address: String = "",
        /** 实物物态订单的，需要告知用户的额外信息 */
        val info: String = ""
) : BaseData()
