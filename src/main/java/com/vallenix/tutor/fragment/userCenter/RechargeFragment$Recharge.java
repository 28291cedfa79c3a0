/*
 * Data record of one recharge: amount as text, id, status and user id. OK() is true only when the
 * status is paid.
 */
package com.vallenix.tutor.fragment.userCenter;

import com.vallenix.tutor.common.data.BaseData;

// 充值记录
public class RechargeFragment$Recharge extends BaseData {
	// 金额
	public String fee;

	// 编号
	public int id;

	// 状态
	public RechargeFragment$RechargeStatus status;

	// 用户ID
	public int userId;

	private RechargeFragment$Recharge() {
	}

	/**
	 * @return 是否充值成功
	 */
	public boolean OK() {
		// 已支付
		return status == RechargeFragment$RechargeStatus.paid;
	}
}
