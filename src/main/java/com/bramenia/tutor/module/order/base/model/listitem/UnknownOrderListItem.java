package com.bramenia.tutor.module.order.base.model.listitem;

/**
 * 未知类型的订单列表 item, 避免为 null, 导致 NPE
 */
public class UnknownOrderListItem extends OrderListItem {

}
