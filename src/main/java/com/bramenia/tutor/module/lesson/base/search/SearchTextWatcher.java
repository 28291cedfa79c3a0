/*
 * Keeps the search screen's views in step with the query text. Only afterTextChanged acts; the
 * other two callbacks are empty.
 */
package com.bramenia.tutor.module.lesson.base.search;

import android.text.Editable;
import android.text.TextWatcher;

import com.bramenia.tutor.infra.legacy.view.ViewUtils;
import com.bramenia.tutor.module.lesson.base.R;

class SearchTextWatcher implements TextWatcher {
    final BaseSearchFragment fragment;

    SearchTextWatcher(BaseSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // When the text becomes empty, the delete icon is made invisible and control passes to
        // BaseSearchFragment.access$6500.
        if (s.toString().isEmpty()) {
            ViewUtils.makeInvisible(this.fragment.findViewById(R.id.tutor_image_delete), false);
            BaseSearchFragment.access$6500(this.fragment);
            return;
        }
        // For non-empty text, the delete icon is shown. The empty, history, list and loading views
        // are all hidden or made invisible until a new result arrives.
        ViewUtils.showView(this.fragment.findViewById(R.id.tutor_image_delete), false);
        ViewUtils.hideView(this.fragment.emptyView, false);
        ViewUtils.hideView(this.fragment.historyBlockView, false);
        ViewUtils.makeInvisible(this.fragment.listView, false);
        ViewUtils.hideView(this.fragment.loadingView2, false);
    }
}
