package com.bramenia.tutor.infra.legacy.widget;

import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Looks up the item of an adapter view by the position that its click listeners receive.
 */
public class AdapterUtils {

    private AdapterUtils() {
    }

    /**
     * The adapter view's own adapter is asked, so a ListView with header rows (whose adapter is
     * wrapped in a HeaderViewListAdapter) maps the position past the headers to the right data.
     * A position outside the adapter yields null.
     */
    public static Object getItem(AdapterView<?> parent, int position) {
        Adapter adapter = parent.getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return null;
        }
        return adapter.getItem(position);
    }
}
