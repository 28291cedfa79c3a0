/*
 * Lays out a row-wrapping set of single-line text chips, one per item of a typed array, with 10dp
 * gaps both ways. A subclass builds a FlowLayoutAdapter through createAdapter and supplies
 * formatItem for the chip text. setAdapter then rebuilds the children from that adapter. Tapping a
 * chip passes its item to the FlowLayoutDelegate set with setDelegate.
 */
package com.vallenix.tutor.legacy.question.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vallenix.tutor.legacy.common.ui.misc.FbFlowLayout;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.tutor.legacy.R;
import com.zensazo.android.common.app.util.DimensionUtils;

public abstract class FlowLayout<T> extends FbFlowLayout {

    /**
     * Converted to pixels once, when the class is loaded, and used for both the horizontal and the
     * vertical spacing.
     */
    private static final int spacing = DimensionUtils.dpToPx(10.0f);
    private FlowLayoutDelegate<T> delegate;

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context) {
        super(context);
    }

    @Override
    protected final void initAttrs(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initAttrs(context, inflater, attrs);
        setHorizontalSpacing(spacing);
        setVerticalSpacing(spacing);
    }

    /**
     * Rebuilds from scratch on each call: old chips are removed, then getView is called for
     * positions 0 to getCount()-1 with no view to reuse. A null item array gives a count of 0,
     * which leaves the layout empty.
     */
    public void setAdapter(FlowLayoutAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
    }

    public void setDelegate(FlowLayoutDelegate<T> delegate) {
        this.delegate = delegate;
    }

    public abstract FlowLayoutAdapter createAdapter(T[] items);

    /**
     * An inner, non-static class, so its chips use the enclosing layout's context, theme plugin
     * and delegate.
     */
    public abstract class FlowLayoutAdapter extends BaseAdapter {
        private final T[] items;

        public FlowLayoutAdapter(T[] items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return this.items == null ? 0 : this.items.length;
        }

        @Override
        public T getItem(int position) {
            return this.items[position];
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final T item = getItem(position);

            TextView textView = new TextView(getContext());
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            getThemePlugin().setBackground((View) textView, R.drawable.tutor_shape_keypoint_wrapper);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
            textView.setTextColor(ResourceUtils.getColor(R.color.tutor_selector_common_orange));
            textView.setText(formatItem(item));
            // Centers the text inside the chip.
            textView.setGravity(Gravity.CENTER);
            // The delegate field is read at tap time, not when the chip is built, so a delegate
            // set after setAdapter still receives the selection.
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    delegate.onItemSelected(item);
                }
            });
            return textView;
        }

        public abstract CharSequence formatItem(T t);
    }

    public static abstract class FlowLayoutDelegate<T> {
        public abstract void onItemSelected(T t);
    }
}
