/*
 * Backs an Android list with an in-memory list of arbitrary objects, which the first mutating call
 * creates. Every mutator edits that one list and then calls notifyDataSetChanged so the list view
 * reloads. getView reuses a recycled row or asks newView for one, then passes it to bindView,
 * whose default shows the item's toString in a TextView.
 */
package com.bramenia.tutor.infra.legacy.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 数据列表适配器
 *
 * Subclasses either override getView or make their rows in newView and fill them in bindView.
 */
public class ListDataAdapter extends BaseAdapter {

    /**
     * Stays null until the first setItems, setItemAt, upsertItems or insertItem; getCount and
     * getPageCount treat null as empty.
     */
    private List<Object> items;
    private int pageSize = 20;

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    /**
     * Copies the given elements into the adapter's own list instead of keeping the caller's list,
     * so later changes to the argument do not show; a null argument leaves the adapter empty.
     */
    public void setItems(List<? extends Object> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items.clear();
        }
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * pos must already hold an element (0 to getCount()-1), since List.set does not grow the list.
     */
    public void setItemAt(int pos, Object item) {
        if (items == null) {
            this.items = new ArrayList<Object>();
        }
        this.items.set(pos, item);
        notifyDataSetChanged();
    }

    /**
     * Elements equal (by equals) to any incoming one are removed first, then all incoming ones are
     * appended, so a matched item moves to the end: [A,B,C] upserted with [B,D] gives [A,C,B,D].
     */
    public void upsertItems(List<? extends Object> items) {
        if (this.items == null) {
            this.items = new ArrayList<Object>();
        }
        if (!this.items.isEmpty() && items != null) {
            this.items.removeAll(items);
        }
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void insertItem(int index, Object item) {
        if (this.items == null) {
            this.items = new ArrayList<Object>();
        }
        this.items.add(index, item);
        notifyDataSetChanged();
    }

    /**
     * Does nothing, not even a notify, before the list has been created.
     */
    public void removeItems(List<? extends Object> items) {
        if (this.items != null) {
            this.items.removeAll(items);
            notifyDataSetChanged();
        }
    }

    public void removeItem(Object item) {
        if (this.items != null) {
            this.items.remove(item);
            notifyDataSetChanged();
        }
    }

    /**
     * Counts only full pages by integer division: 45 items with the page size of 20 give 2, and 19
     * items give 0.
     */
    public int getPageCount() {
        return items == null ? 0 : getCount() / getPageSize();
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Reuses the recycled row when there is one, else makes it with newView; then binds the item.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView != null ? convertView : newView(parent, getItemViewType(position));
        bindView(itemView, getItem(position), position);
        return itemView;
    }

    /** Makes a row for the view type; by default a plain TextView. */
    protected View newView(ViewGroup parent, int viewType) {
        return new TextView(parent.getContext());
    }

    /** Fills the row with the item; by default the item's text in the TextView. */
    protected void bindView(View convertView, Object item, int position) {
        if (convertView instanceof TextView) {
            ((TextView) convertView).setText(item.toString());
        }
    }

    /**
     * Notifies only when something is actually removed, so clearing an already empty adapter
     * triggers no reload.
     */
    public void clearItems() {
        if (this.items != null && !items.isEmpty()) {
            this.items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Calls callback for each item on which func returns true, in list order; the callbacks must
     * not add or remove items, because the loop walks the live list and would throw
     * ConcurrentModificationException.
     */
    public void forEachMatching(Function1<Object, Boolean> func, Function1<Object, Unit> callback) {
        if (items == null) {return;}
        for (Object item : items) {
            if (func.invoke(item)) {
                callback.invoke(item);
            }
        }
    }

    /**
     * Returns the live internal list, or null before first use; editing it directly skips
     * notifyDataSetChanged.
     */
    public List<Object> getItems() {
        return items;
    }
}
