/*
 * Lists lesson products and, when at least one is finished, inserts a single divider row before
 * the first finished item. notifyDataSetChanged recomputes the divider position from the backing
 * items, and getCount and getItem both read it to shift positions: the count grows by one and
 * positions after the divider map to the backing item one earlier. getItemViewType reports the
 * divider's placeholder as type 1, which getView inflates from the divider layout, while type 0
 * rows are ProductItemView instances filled from their LessonProductListItem.
 */
package com.bramenia.tutor.module.mycourse.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.tutor.infra.legacy.widget.PageableAdapter;
import com.bramenia.tutor.module.mycourse.MyCourseResources;
import com.bramenia.tutor.module.mycourse.model.LessonProductListItem;

import java.util.Collection;
import java.util.List;

public class MyCourseListAdapter extends PageableAdapter {
    // position of the divider shown before the first finished item, or -1 for none
    private int firstFinishedIndex = -1;
    /**
     * Once hideDivider clears this, notifyDataSetChanged keeps the divider position at -1, so the
     * list shows only backing items from then on.
     */
    private boolean dividerEnabled = true;

    public void hideDivider() {
        this.dividerEnabled = false;
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public int getItemViewType(int position) {
        // Any object that is not a LessonProductListItem, including the placeholder returned at
        // the divider position and null for out-of-range positions, counts as type 1.
        return getItem(position) instanceof LessonProductListItem ? 0 : 1;
    }

    @Override // android.widget.BaseAdapter
    public void notifyDataSetChanged() {
        List<Object> items = getItems();
        this.firstFinishedIndex = -1;
        // The scan casts every backing item to LessonProductListItem and stops at the first
        // finished one. Example: finished flags [false, false, true] give index 2, so the divider
        // sits at position 2; all false leaves -1 and no divider.
        if (this.dividerEnabled && !CollectionUtils.isEmpty((Collection) items)) {
            int i = 0;
            while (i < items.size() && !((LessonProductListItem) items.get(i)).getFinished()) {
                i++;
            }
            this.firstFinishedIndex = i == items.size() ? -1 : i;
            super.notifyDataSetChanged();
            return;
        }
        super.notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // Example with the divider at 2 and three backing items: getCount is 4, positions 0 and 1
        // map directly, 2 returns a fresh placeholder Object, and 3 maps to backing item 2.
        if (position < 0 || position >= getCount()) {
            return null;
        }
        int i = this.firstFinishedIndex;
        if (i < 0) {
            return super.getItem(position);
        }
        if (position == i) {
            return new Object();
        }
        return position < i ? super.getItem(position) : super.getItem(position - 1);
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        return this.firstFinishedIndex >= 0 ? count + 1 : count;
    }

    /**
     * Searches the backing items rather than adapter positions, so the divider never matches;
     * returns the first item with the given product id, or null.
     */
    public Object findProductItem(int productId) {
        if (CollectionUtils.isEmpty((Collection) getItems())) {
            return null;
        }
        for (Object obj : getItems()) {
            if (obj instanceof LessonProductListItem) {
                LessonProductListItem lessonProductListItem = (LessonProductListItem) obj;
                if (lessonProductListItem.getProductId() == productId) {
                    return lessonProductListItem;
                }
            }
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == 1) {
            // Divider rows carry no per-row data, so a recycled view is returned unchanged.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(MyCourseResources.LayoutIds.tutor_adapter_class_over_middle_divider, parent, false);
            }
        } else if (itemViewType == 0) {
            if (!(convertView instanceof ProductItemView)) {
                convertView = new ProductItemView(parent.getContext());
            }
            ((ProductItemView) convertView).setProductListItem((LessonProductListItem) getItem(position));
        }
        return convertView;
    }

    @Override // android.widget.Adapter
    public int getViewTypeCount() {
        return 2;
    }
}
