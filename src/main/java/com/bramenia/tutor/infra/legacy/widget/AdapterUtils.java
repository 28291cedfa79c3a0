/*
 * A static helper that unwraps a header-wrapping adapter before reading an item, so positions
 * count from the first data row.
 */
package com.bramenia.tutor.infra.legacy.widget;

import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

/**
 * Looks up the item of an adapter view by the position that its click listeners receive.
 */
public class AdapterUtils {

    private AdapterUtils() {
    }

    /**
     * The list's click listeners receive the position past its header rows (ItemClickWrapper), so
     * the adapter that a ListView wraps in a HeaderViewListAdapter is asked. A position outside the
     * adapter yields null.
     */
    public static Object getItem(AdapterView<?> parent, int position) {
        Adapter adapter = parent.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // With 5 items, position 5 or -1 returns null, and getItem is never called with it.
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return null;
        }
        return adapter.getItem(position);
    }
}
