/*
 * Clears the search box and the stored query, then redisplays saved history through the fragment's
 * static accessor for its private history method.
 */
package com.bramenia.tutor.module.lesson.base.search;

import android.view.View;

class ClearClickListener implements View.OnClickListener {

    final BaseSearchFragment fragment;

    ClearClickListener(BaseSearchFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        fragment.queryInput.setText(null);
        fragment.query = "";
        BaseSearchFragment.access$6500(fragment);
    }
}
