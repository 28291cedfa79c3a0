/*
 * Makes a single adapter show fixed header views, then the data items, then fixed footer views,
 * the same way ListView arranges its own headers and footers. Every adapter position is mapped
 * onto one of these three ranges by comparing it with the header count and the item count. Headers
 * and footers are handed back as they are, while item rows are built and recycled through the
 * three abstract hooks newView, getReuseId and bindView. None of the list mutators calls
 * notifyDataSetChanged, so the caller has to do that after changing items, headers or footers.
 */
package com.vallenix.android.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.vallenix.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加header和footer的支持，使的adapter和listview一样，表面上只有一个adapter，实际上包含header + adapter items +
 * footer
 */
public abstract class FbListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Data items only; an item's adapter position is its index here plus the header count.
     */
    private List<T> items;

    /**
     * Headers and footers keep the order they were added in and hold no duplicates.
     */
    private List<View> headerViews;
    private List<View> footerViews;

    public FbListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<T>();
        headerViews = new ArrayList<View>();
        footerViews = new ArrayList<View>();

    }

    /**
     * Adds a view only if it is not already present, so adding the same view twice leaves it at
     * its first position.
     */
    public void addHeaderView(View headerView) {
        if (!headerViews.contains(headerView)) {
            headerViews.add(headerView);
        }
    }

    public void addFooterView(View footerView) {
        if (!footerViews.contains(footerView)) {
            footerViews.add(footerView);
        }
    }

    public void removeHeaderView(View headerView) {
        headerViews.remove(headerView);
    }

    public void removeFooterView(View footerView) {
        footerViews.remove(footerView);
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * are not seen.
     */
    public void setItems(List<T> items) {
        clear();
        this.items.addAll(items);
    }

    public int getItemCount() {
        return items.size();
    }

    public int getHeaderViewCount() {
        return headerViews.size();
    }

    public int getFooterViewCount() {
        return footerViews.size();
    }

    public void clear() {
        items.clear();
    }

    public void appendItem(T item) {
        items.add(item);
    }

    public void appendItems(List<T> items) {
        this.items.addAll(items);
    }

    /**
     * Adds at most num items from the front of the list; for example, num 5 with a list of 3 adds
     * all 3, and an empty list adds nothing.
     */
    public void appendItems(List<T> items, int num) {
        if (!CollectionUtils.isEmpty(items)) {
            for (int i = 0; i < num && i < items.size(); i++) {
                this.items.add(items.get(i));
            }
        }
    }

    /**
     * Prepends the whole list, keeping its order.
     */
    public void insertItems(List<T> items) {
        this.items.addAll(0, items);
    }

    /**
     * Takes an index into the items, not an adapter position.
     */
    public void removeItem(int index) {
        items.remove(index);
    }

    /**
     * Example: 2 headers, 5 items and 1 footer give 8 rows.
     */
    @Override
    public int getCount() {
        return getItemCount() + getHeaderViewCount() + getFooterViewCount();
    }

    /**
     * Example: with 2 headers, position 3 maps to items[1]; a header or footer position maps
     * outside the items and List.get throws.
     */
    @Override
    public T getItem(int position) {
        return items.get(realPosition(position));
    }

    /**
     * Returns a subList view backed by the adapter's list, not a copy.
     */
    public List<T> getItems(int fromIndex, int toIndex) {
        return items.subList(fromIndex, toIndex);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Index is into the items, unlike getItem, which takes an adapter position.
     */
    public void setItem(int position, T item) {
        items.set(position, item);
    }

    private int realPosition(int position) {
        return position - getHeaderViewCount();
    }

    /**
     * Example: 2 headers and 5 items make positions 2 through 6 item rows.
     */
    public boolean isItemView(int position) {
        return position >= getFirstItemPosition() && position <= getLastItemPosition();
    }

    public int getFirstItemPosition() {
        return getHeaderViewCount();
    }

    /**
     * With no items this is one less than getFirstItemPosition, so isItemView is false for every
     * position.
     */
    public int getLastItemPosition() {
        return getItemCount() + getHeaderViewCount() - 1;
    }

    public T getFirstItem() {
        return items.size() > 0 ? items.get(0) : null;
    }

    public T getLastItem() {
        return items.size() > 0 ? items.get(items.size() - 1) : null;
    }

    private boolean isHeaderView(int position) {
        return position < getHeaderViewCount();
    }

    /**
     * Example: 2 headers and 5 items put the first footer at position 7.
     */
    private boolean isFooterView(int position) {
        return position >= getItemCount() + getHeaderViewCount();
    }

    /**
     * Header and footer views are returned directly and never recycled. An item row reuses
     * convertView only when its id equals getReuseId(), which keeps a recycled header or footer
     * from being bound as an item. A new row gets that id so it can be recognised later, and
     * bindView then receives the adapter position, not the item index.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (isHeaderView(position)) {
            return headerViews.get(position);
        } else if (isFooterView(position)) {
            return footerViews.get(position - getHeaderViewCount() - getItemCount());
        } else {
            if (convertView != null && getReuseId() == convertView.getId()) {
                view = convertView;
            } else {
                view = newView(inflater, convertView, parent);
                view.setId(getReuseId());
            }
            bindView(position, view);
            return view;
        }
    }
    
    /**
     * Headers and footers are reported as disabled, so the list does not treat them as clickable
     * rows.
     */
    @Override
    public boolean isEnabled(int position) {
        return !isHeaderView(position) && !isFooterView(position) && super.isEnabled(position);
    }

    protected abstract void bindView(int position, View view);
    protected abstract int getReuseId();
    protected abstract View newView(LayoutInflater inflater, View convertView, ViewGroup parent);
}
