/*
 * Starts loading the next page when the list's load-more footer is clicked, and uses the list's
 * shared footerState to guard against repeat requests.
 */
package com.vallenix.tutor.common.widget;

import android.view.View;

/**
 * The load-more footer's click: when the footer shows its button (not already loading), it
 * starts loading the next page, as the scroll does in auto mode.
 */
final class FooterClickListener implements View.OnClickListener {

    private final ListView listView;

    FooterClickListener(ListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        // State 1 is "loading": a second click must not ask for the same page again.
        if (listView.footerState == 1) {
            return;
        }
        // The state is set before the load starts and is never reset in this class; until
        // something else resets it, further clicks are ignored.
        listView.footerState = 1;
        listView.startLoadMore();
    }
}
