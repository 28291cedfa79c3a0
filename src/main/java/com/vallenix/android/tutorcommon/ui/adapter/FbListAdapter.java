/*
 * Backs an Android list view with a typed item list framed by fixed header and footer views, so
 * adapter positions run headers first, then items, then footers. getCount sums the three sizes,
 * and getView, getItem and isEnabled place a position in one of the three ranges by comparing it
 * with the header and item counts. Subclasses supply row creation (newView), row filling
 * (bindView) and a reuse id that tags the rows they created. The mutators change the lists only;
 * no method here calls notifyDataSetChanged, so callers must do it after each change.
 */
package com.vallenix.android.tutorcommon.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.vallenix.android.tutorcommon.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class FbListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;

    /**
     * Holds data items only; indices here are item indices, not adapter positions, which also
     * count headers.
     */
    private List<T> items = new ArrayList<T>();
    private List<View> headerViews;
    private List<View> footerViews;

    public FbListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        headerViews = new ArrayList<View>();
        footerViews = new ArrayList<View>();
    }

    protected abstract View newView(LayoutInflater inflater, View convertView, ViewGroup parent);

    protected abstract void bindView(int position, View view);

    protected abstract int getReuseId();

    /**
     * A view already present is ignored, so one view cannot occupy two positions.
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
     * set items and will clear old data.
     */
    public void setItems(List<T> items) {
        // Clearing first makes this a replacement rather than an append; the given list's elements
        // are copied into the adapter's own list.
        clear();
        this.items.addAll(items);
    }
    
    public int getItemCount() {
    	return this.items.size();
    }
    
    public int getHeaderViewCount() {
    	return this.headerViews.size();
    }
    
    public int getFooterViewCount() {
    	return this.footerViews.size();
    }
    
    public void clear() {
        this.items.clear();
    }

    public void appendItem(T item) {
        items.add(item);
    }

    public void appendItems(List<T> items) {
        this.items.addAll(items);
    }

    /**
     * Adds at most count items from the front: for 5 items and count 3, only the first three are
     * added, and a count above the size stops at the size. Empty input adds nothing.
     */
    public void appendItems(List<T> items, int count) {
        if (!CollectionUtils.isEmpty(items)) {
            for (int i = 0; i < count && i < items.size(); i++) {
                this.items.add(items.get(i));
            }
        }
    }

    /**
     * Prepends the new items in their order, ahead of all existing items.
     */
    public void insertItems(List<T> items) {
        this.items.addAll(0, items);
    }

    /**
     * position is an index into the item list, not an adapter position, so headers are not
     * subtracted here.
     */
    public void removeItem(int position) {
        items.remove(position);
    }

    @Override
    public int getCount() {
        return getItemCount() + getHeaderViewCount() + getFooterViewCount();
    }

    @Override
    public T getItem(int position) {
        // Valid only for item positions; a header or footer position maps outside the item list.
        return items.get(realPosition(position));
    }

    /**
     * @param fromIndex list start index
     * @param toIndex list toIndex
     * @return an list in range from list
     */
    public List<T> getItems(int fromIndex, int toIndex) {
        // Returns a subList view of the internal list, so changes made through it change the
        // adapter's items.
        return items.subList(fromIndex, toIndex);
    }

    @Override
    public long getItemId(int position) {
        // The adapter position itself is the id, so ids shift whenever headers or items are
        // inserted before a row.
        return position;
    }

    /**
     * Like removeItem, position indexes the item list directly.
     */
    public void setItem(int position, T item) {
        items.set(position, item);
    }

    /**
     * Example: with 2 headers, adapter position 2 maps to item 0.
     */
    private int realPosition(int position) {
    	int headerCount = getHeaderViewCount();
    	return position - headerCount;
    }
    
    public boolean isItemView(int position) {
    	// With no items the last position is the header count minus one, below the first, so no
    	// position qualifies.
    	return position >= getFirstItemPosition() && position <= getLastItemPosition();
    }
    

    public int getFirstItemPosition() {
    	return getHeaderViewCount();
    }
    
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
    
    private boolean isFooterView(int position) {
    	// Example: with 2 headers and 3 items, positions 5 and up are footers.
    	return position >= getItemCount() + getHeaderViewCount();
    }
    
    /**
     * override bindView instead of this method
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	// A header is returned as is and convertView is ignored, since each header is a single
    	// fixed view.
    	if (isHeaderView(position)) {
    		return headerViews.get(position);
    	}
    	
    	if (isFooterView(position)) {
    		// Example: with 2 headers and 3 items, position 6 gives footer index 1.
    		return footerViews.get(position - getHeaderViewCount() - getItemCount());
    	}
    	
    	// A new row is built when there is no recycled view or its id differs from the reuse id,
    	// such as a header or footer view handed back for recycling.
    	if (convertView == null || getReuseId() != convertView.getId()) {
    		convertView = newView(inflater, convertView, parent);
    		// Tagging the row with the reuse id marks it as one this adapter can rebind next time.
    		convertView.setId(getReuseId());
    	}
    	// bindView receives the adapter position, headers included; getItem(position) does the
    	// conversion.
    	bindView(position, convertView);
    	return convertView;
    }

	@Override
	public boolean isEnabled(int position) {
		// Headers and footers are reported as not enabled, so the list treats them as
		// non-clickable.
		if (isHeaderView(position) || isFooterView(position)) {
			return false;
		}
		return super.isEnabled(position);
	}
    
}
