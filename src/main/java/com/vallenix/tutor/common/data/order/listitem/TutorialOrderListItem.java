/*
 * Order-list entry subtype that adds no fields to OrderListItem.
 */
package com.vallenix.tutor.common.data.order.listitem;

public class TutorialOrderListItem extends OrderListItem {
}
