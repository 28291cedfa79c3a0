package com.bramenia.tutor.infra.widget.business

/**
 * 课程信息（title & sub）下面一行文案
 */
data class LessonItemExtraPriceViewModel(
    /**
     * 是否展示价格相关的描述
     */
    val showPriceDesc: Boolean,
    /**
     * 价格相关描述
     */
    val priceDesc: String?,
    /**
     * 是否未停售且未售完
     */
    val notStopSaleAndHasLeft: Boolean
)
