/*
 * Adapter for the history list that shows at most ten saved queries, each inflated from the
 * history item layout, followed by one extra row built in code that displays the clear-history
 * text.
 */
package com.bramenia.tutor.module.lesson.base.search;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ScreenUtils;
import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;
import com.bramenia.tutor.module.lesson.base.R;

class HistoryAdapter extends ListDataAdapter {

    final BaseSearchFragment fragment;

    HistoryAdapter(BaseSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        int historyCount = super.getCount();
        // One row is added for the clear-history entry and items are capped at ten, so 3 saved
        // queries give 4 rows and 15 give 11, leaving items at index 10 and beyond unshown.
        return historyCount > 10 ? 11 : historyCount + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The last position is always the clear row, and it is built fresh on each call without
        // reusing convertView.
        if (position == getCount() - 1) {
            TextView tvHint = new TextView(fragment.getActivity());
            tvHint.setText(R.string.tutor_clear_search_history);
            tvHint.setPadding(0, ScreenUtils.dpToPx(16f), 0, ScreenUtils.dpToPx(16f));
            tvHint.setGravity(Gravity.CENTER);
            tvHint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            tvHint.setTextColor(ResourceUtils.getColorStateList(R.color.tutor_selector_grey_clickable));
            return tvHint;
        }
        convertView = fragment.layoutInflater.inflate(R.layout.tutor_view_search_history_item, parent, false);
        ((TextView) convertView.findViewById(R.id.historyItemText)).setText((CharSequence) getItem(position));
        return convertView;
    }
}
