package com.bramenia.tutor.module.order.model.base.listitem;

/**
 * 由于未知的类型而无法解析
 */
public class UnknownOrderListItem extends OrderListItem {
}
