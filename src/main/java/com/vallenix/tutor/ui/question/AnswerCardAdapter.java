/*
 * Base adapter for AnswerCard. Subclasses supply the column count, each item's state and the click
 * action. getView turns these into a bound AnswerItem, and a click on it reports the item's index
 * back to onItemClick through ItemClickListener.
 */
package com.vallenix.tutor.ui.question;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class AnswerCardAdapter extends BaseAdapter {
    private Context context;

    public AnswerCardAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int itemIndex, View view, ViewGroup viewGroup) {
        // A non-null recycled view must be an AnswerItem, or the cast fails.
        AnswerItem itemView = (AnswerItem) view;
        if (itemView == null) {
            itemView = new AnswerItem(context);
        }
        itemView.bindState(getItemState(itemIndex));
        // A new listener is set on each bind, so a reused item reports the index it was last bound
        // to.
        itemView.setOnClickListener(new ItemClickListener(this, itemIndex));
        return itemView;
    }

    public abstract int getColumnCount();

    public abstract void onItemClick(int index);

    public abstract AnswerItem.AnswerState getItemState(int index);
}
