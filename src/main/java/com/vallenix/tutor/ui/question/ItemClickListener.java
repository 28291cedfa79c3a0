/*
 * A click listener fixed to one adapter position. A tap calls the adapter's onItemClick with that
 * position, whichever view was clicked.
 */
package com.vallenix.tutor.ui.question;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    private final AnswerCardAdapter adapter;
    private final int position;

    public ItemClickListener(final AnswerCardAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClick(position);
    }
}
