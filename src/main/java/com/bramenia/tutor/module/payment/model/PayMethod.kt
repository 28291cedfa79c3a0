/*
 * Turns payment-method strings into enum constants that carry a display name and icon resource.
 * Unmatched strings become UNKNOWN, and list conversion drops them.
 */
package com.bramenia.tutor.module.payment.model

import com.bramenia.tutor.module.payment.PaymentIds

/**
 * 支付方式
 */
enum class PayMethod(val value: String, val payName: String, val iconResId: Int) {
    UNKNOWN("unknown", "未知", 0),
    ALIPAY("alipay", "支付宝支付", PaymentIds.Icons.tutor_icon_alipay),
    CREDIT("creditpay", "信用卡支付", PaymentIds.Icons.tutor_icon_credit_card),
    WECHAT("weixin", "微信支付", PaymentIds.Icons.tutor_icon_wechat),
    QQWALLET("qpay", "QQ钱包支付", PaymentIds.Icons.tutor_icon_qq),
    QR("qrPay", "家长代付", PaymentIds.Icons.tutor_icon_qr_pay),
    CMB("cmbpay", "一网通银行卡支付", PaymentIds.Icons.tutor_icon_cmb_pay),
    BALANCE("balance", "余额", 0);

    companion object {

        @JvmStatic
        fun fromString(value: String): PayMethod {
            // The match is exact and case-sensitive, so "Alipay" gives UNKNOWN.
            return values().firstOrNull {
                it.value() == value
            } ?: PayMethod.UNKNOWN
        }

        @JvmStatic
        fun fromStringArray(list: List<String>?): List<PayMethod>? {
            // A null list returns null. Otherwise ["weixin", "x"] maps to [WECHAT, UNKNOWN], then
            // filters to [WECHAT].
            return list?.map {
                fromString(it)
            }?.filter {
                it != PayMethod.UNKNOWN
            }
        }
    }

    fun value(): String {
        return value
    }
}
