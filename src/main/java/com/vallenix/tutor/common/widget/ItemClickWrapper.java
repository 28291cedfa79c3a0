/*
 * Maps list positions to adapter positions by subtracting the header views, and drops clicks
 * outside the item range before calling the wrapped listener.
 */
package com.vallenix.tutor.common.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hands item clicks to the caller's listener with the adapter's own position: the list's pull
 * header (and any added headers) shift the raw positions, and clicks on headers or the load-more
 * footer are not item clicks.
 */
final class ItemClickWrapper implements AdapterView.OnItemClickListener {

    private final ListView listView;
    private final AdapterView.OnItemClickListener listener;

    ItemClickWrapper(ListView listView, AdapterView.OnItemClickListener listener) {
        this.listView = listView;
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener == null) {
            return;
        }
        int index = position - listView.getHeaderViewsCount();
        // For example, two headers, ten items and one footer give a count of 13; position 2 maps
        // to item 0, while position 12 (the footer) maps to 10 and is dropped.
        int itemCount = listView.getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
        if (index < 0 || index >= itemCount) {
            return;
        }
        listener.onItemClick(parent, view, index, id);
    }
}
