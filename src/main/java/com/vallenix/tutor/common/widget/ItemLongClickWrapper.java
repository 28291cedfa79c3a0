/*
 * Applies ItemClickWrapper's header and footer position mapping to long clicks and returns the
 * wrapped listener's result for real items.
 */
package com.vallenix.tutor.common.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hands item long clicks to the caller's listener with the adapter's own position (see
 * ItemClickWrapper); a long click on a header or the footer is not handled.
 */
final class ItemLongClickWrapper implements AdapterView.OnItemLongClickListener {

    private final ListView listView;
    private final AdapterView.OnItemLongClickListener listener;

    ItemLongClickWrapper(ListView listView, AdapterView.OnItemLongClickListener listener) {
        this.listView = listView;
        this.listener = listener;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener == null) {
            return false;
        }
        int index = position - listView.getHeaderViewsCount();
        int itemCount = listView.getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
        if (index < 0 || index >= itemCount) {
            // False reports a long click on a header or the footer as not consumed, which is the
            // same answer given when no listener is set.
            return false;
        }
        return listener.onItemLongClick(parent, view, index, id);
    }
}
