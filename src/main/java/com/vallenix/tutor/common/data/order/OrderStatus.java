/*
 * Order states with their wire names; fromName returns null when no name matches, including for
 * null input.
 */
package com.vallenix.tutor.common.data.order;

/**
 * 订单状态
 */
public enum OrderStatus {
	CANCELLED(-1, "cancelled"), // 已取消
	PENDING(0, "pending"), // 待支付
	PAID(1, "paid"); // 支付完成

	private int value;
	private String name;

	OrderStatus(int value, String name) {
		this.value = value;
		this.name = name;
	}

	public static OrderStatus fromName(String name) {
		for (OrderStatus orderStatus : values()) {
			if (orderStatus.name.equals(name)) {
				return orderStatus;
			}
		}
		return null;
	}
}
