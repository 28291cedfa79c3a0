/*
 * Supplies the order list's empty-state hint: the no-orders text and icon, returned through
 * LoadListHints' getEmptyText and getEmptyImage.
 */
package com.bramenia.tutor.module.order;

import com.vallenix.tutor.base.fragment.ListPageFragment;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.tutor.module.order.OrderResources.OrderStatusStrings;
import com.bramenia.tutor.module.order.OrderResources.SelectorRes;
import com.bramenia.tutor.module.order.model.base.listitem.OrderListItem;

class EmptyOrdersState extends ListPageFragment<OrderListItem>.LoadListHints {

    final OrderListFragment fragment;

    EmptyOrdersState(OrderListFragment fragment) {
        // LoadListHints is an inner class of ListPageFragment, so it needs the fragment as its
        // enclosing instance through fragment.super().
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    protected String getEmptyText() {
        return ResourceUtils.getString3(OrderStatusStrings.tutor_hint_no_orders);
    }

    @Override
    protected int getEmptyImage() {
        return SelectorRes.tutor_icon_no_orders;
    }
}
