package com.vallenix.tutor.fragment.userCenter;

/** 充值状态 */
enum RechargeFragment$RechargeStatus {
	// 支付超时
	expired,

	// 取消
	canceled,

	// 待支付
	pending,

	// 支付完成
	paid
}
