/*
 * Base adapter that turns each position into an AnswerItem bound to the state the subclass returns
 * for that position. Taps on an item are routed back to the subclass's selectItem with the same
 * position.
 */
package com.vallenix.tutor.legacy.question.ui.question;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class AnswerCardAdapter extends BaseAdapter {
    private Context context;

    public abstract int getColumnCount();

    public abstract AnswerItem.AnswerState getAnswerState(int index);

    public abstract void selectItem(int index);

    public AnswerCardAdapter(Context context) {
        this.context = context;
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return null;
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused view must be null or an AnswerItem; null builds a fresh item.
        AnswerItem answerItem = (AnswerItem) convertView;
        if (answerItem == null) {
            answerItem = new AnswerItem(this.context);
        }
        answerItem.bindState(getAnswerState(position));
        // The listener is replaced on every bind, so a recycled item reports its current position
        // rather than an old one.
        answerItem.setOnClickListener(new View.OnClickListener() { // from class: com.vallenix.tutor.legacy.question.ui.question.AnswerCardAdapter.1
            @Override // android.view.View.OnClickListener
            public final void onClick(View v) {
                AnswerCardAdapter.this.selectItem(position);
            }
        });
        return answerItem;
    }
}
