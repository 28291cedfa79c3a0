/*
 * Starts a search from the query box's current text when Enter is pressed while editing. The
 * return value tells Android whether the action was consumed.
 */
package com.bramenia.tutor.module.lesson.base.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final BaseSearchFragment fragment;

    SearchEditorActionListener(BaseSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only key-down events count. A null event or a key-up returns false, so default handling
        // runs and one Enter press starts at most one search.
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (event.getKeyCode()) {
            // An empty query returns false and triggers no search.
            case KeyEvent.KEYCODE_ENTER:
                String searchText = this.fragment.queryInput.getText().toString();
                if (TextUtils.isEmpty(searchText)) {
                    return false;
                }
                this.fragment.search(searchText);
                return true;
            default:
                return false;
        }
    }
}
