package com.bramenia.tutor.model.common.coupon

import com.vallenix.tutor.common.model.BaseData

/**
 * 优惠券（表征server返回的coupon）
 *
 * @property id 优惠券ID
 * @property name 优惠券名
 * @property type 优惠券使用的类型(辅导券，通用课消券)
 * @property valid 是否有效
 * @property expiring 是否即将过期
 * @property value 面额
 * @property valueDesc 用来展示的面额描述
 * @property createdTime 创建优惠券的时间戳
 * @property expiredTime 过期时间戳
 * @property status 优惠券状态
 * @property desc 优惠券描述
 * @property label 优惠券标签
 * @property category 优惠券类型（课时券。其他）
 * @property expand 优惠券是否展开描述
 */
data class Coupon(
            val id: Int = 0,
            val name: String = "",
    private val type: String = "",
            var valid: Boolean = false,
            var expiring: Boolean = false,
            val value: String = "",
            val valueDesc: String = "",
            val createdTime: Long = 0,
            val expiredTime: Long = 0,
    private val status: String = "",
            val desc: String = "",
            val label: String = "",
    private val category: String = "",
            var expand: Boolean = false
) : BaseData() {

    /**
     * 优惠券的类型
     */
    fun getType(): CouponType = CouponType.fromValue(type)

    /**
     * 优惠券类型（用来鉴别是课时券还是打折券）
     */
    fun getCategory(): CouponCategory = CouponCategory.fromValue(category)

    /**
     * 优惠券是否已经过期
     *
     * @return 优惠券是否已经过期
     */
    fun isExpired(): Boolean = CouponStatus.fromValue(status) == CouponStatus.EXPIRED

    /**
     * 优惠券是否已经使用
     *
     * @return 优惠券是否已经使用
     */
    fun isUsed(): Boolean = CouponStatus.fromValue(status) == CouponStatus.USED

}
