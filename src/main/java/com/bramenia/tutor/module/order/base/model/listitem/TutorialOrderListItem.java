/*
 * Order list item for tutorials that adds nothing to OrderListItem.
 */
package com.bramenia.tutor.module.order.base.model.listitem;

public class TutorialOrderListItem extends OrderListItem
{
}
