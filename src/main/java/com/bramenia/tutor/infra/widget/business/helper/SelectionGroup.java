/*
 * Gives single-choice selection across a set of views. The group installs itself as the click
 * listener of each added view, replacing any earlier listener. Clicking an unselected view selects
 * it and deselects the rest, and clicking the selected view deselects everything. Either way, the
 * listener receives the view and its position in the group.
 */
package com.bramenia.tutor.infra.widget.business.helper;

import android.view.View;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * 方便地为相关联的View做单选
 *
 * 当前实现：
 *   选中未选中的View，取消选中其他View
 *   点击已选中的View，取消选中
 *
 */
public abstract class SelectionGroup implements View.OnClickListener {
    List<View> views = new LinkedList<View>();
    SelectionListener listener;

    /**
     * The private constructor means instances come only from create().
     */
    private SelectionGroup() {
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public SelectionGroup addViews(Collection<View> views) {
        for (View view : views) {
            this.views.add(view);
            view.setOnClickListener(this);
        }
        return this;
    }

    public static SelectionGroup create() {
        return new SelectionGroup() {
            @Override
            public void onClick(View v) {
                for(View child : views) {
                    // With views A and B where A is selected, clicking A deselects both, and
                    // clicking B selects B and deselects A.
                    child.setSelected(v == child && !v.isSelected());
                }

                if (listener != null) {
                    // The index is reported even when the click deselected the view.
                    listener.onSelected(v, views.indexOf(v));
                }
            }
        };
    }

    public interface SelectionListener {
        void onSelected(View v, int index);
    }
}
