/*
 * Channels DailyKeyCollector checks; OTHERS skips reporting outside the tutor product.
 */
package com.vallenix.tutor.module.keydata

/**
 * 云校拉活数据渠道
 */
enum class DailyKeyDataSourceType {
    OTHERS, EMBED, PROMOTION
}
