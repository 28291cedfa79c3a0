/*
 * Handler that puts the query box's earlier suggestion adapter back after a delay. msg.obj must be
 * the AutoCompleteTextView, because handleMessage casts it without checking.
 */
package com.bramenia.tutor.module.lesson.base.search;

import android.os.Handler;
import android.os.Message;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.ListAdapter;

class ItemClickHandler extends Handler {
    final HistoryItemClickListener listener;
    /**
     * May be null if the box had no adapter, in which case the box stays without one.
     */
    final ListAdapter oldAdapter;

    ItemClickHandler(HistoryItemClickListener listener, ListAdapter listAdapter) {
        this.listener = listener;
        this.oldAdapter = listAdapter;
    }

    @Override
    public void handleMessage(Message msg) {
        // Restores the suggestion adapter once the history word has been set
        ((AutoCompleteTextView) msg.obj).setAdapter((ListAdapter & Filterable) this.oldAdapter);
    }
}
