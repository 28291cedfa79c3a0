/*
 * RecyclerView adapter that shows one list made of three parts in order: rows of a Cursor, then
 * the in-memory items, then pendingItems. Positions are mapped by subtracting each part's count in
 * turn. Subclasses supply readItem and the view types, which double as layout resource ids.
 */
package com.vallenix.tutor.live.module.chat;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 聊天模块可复用的 Adapter
 */
public abstract class ChatAdapter<T>
        extends RecyclerView.Adapter {

    protected RoleTitleResolver listener;
    protected List<T> items = new ArrayList<>(1000);
    /**
     * Items held after the main items; setCursor either discards them or promotes them.
     */
    protected List<T> pendingItems = new ArrayList<>(1000);
    protected Cursor cursor;

    /**
     * Sets the cursor; the extra items are cleared, and the pending items are
     * either dropped or moved into the extra items.
     */
    public void setCursor(Cursor cursor, boolean isScrollBottom) {
        this.cursor = cursor;
        items.clear();
        if (isScrollBottom) {
            pendingItems.clear();
        } else {
            List<T> temp = items;
            items = pendingItems;
            pendingItems = temp;
        }
    }

    /**
     * When not scrolled to the bottom, pending items are counted as well: 20 rows plus 3 pending
     * gives 23.
     */
    public int getCursorTotal(Cursor cursor, boolean isScrollBottom) {
        if (isScrollBottom) {
            return cursor.getCount();
        } else {
            return cursor.getCount()+ pendingItems.size();
        }
    }

    /**
     * Addon items after cursor data
     */
    public void addItem(T data) {
        items.add(data);
    }

    public void addPendingItem(T data) {
        pendingItems.add(data);
    }

    public void addItems(Collection<T> dataList) {
        items.addAll(dataList);
    }

    public void addPendingItems(Collection<T> dataList) {
        pendingItems.addAll(dataList);
    }

    public ChatAdapter() {}

    public ChatAdapter(RoleTitleResolver listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        // The view type is inflated directly as a layout, so getItemType and getCursorItemType
        // must return layout ids.
        return createHolder(parent, layoutId);
    }

    public ChatViewHolder createHolder(ViewGroup parent, int layoutId) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        ChatViewHolder holder = new ChatViewHolder(view);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 5 cursor rows, 2 items and 3 pending: position 6 maps to items[1] and
        // position 8 maps to pendingItems[1].
        final int count = getCursorCount();
        if (position < count) {
            // Moves the shared cursor, so afterwards it sits on the last row asked for.
            cursor.moveToPosition(position);
            return getCursorItemType(cursor);
        } else {
            position -= count;
            final int size = getItemsCount();
            if (position < size) {
                return getItemType(items.get(position));
            } else {
                return getItemType(pendingItems.get(position - size));
            }
        }
    }

    protected abstract int getCursorItemType(Cursor cursor);

    protected abstract int getItemType(T t);

    protected T getItem(int position) {
        final int count = getCursorCount();
        if (position < count) {
            cursor.moveToPosition(position);
            return readItem(cursor);
        } else {
            position -= count;
            final int size = getItemsCount();
            if (position < size) {
                return items.get(position);
            } else {
                return pendingItems.get(position - size);
            }
        }
    }

    @Override
    public int getItemCount() {
        return getCursorCount() + getItemsCount() + getPendingCount();
    }

    protected abstract T readItem(Cursor cursor);

    protected int getCursorCount() {
        // A null or closed cursor counts as zero rows, so only the two lists are shown.
        return cursor != null && !cursor.isClosed() ? cursor.getCount() : 0;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    protected int getPendingCount() {
        return pendingItems == null ? 0 : pendingItems.size();
    }

    public List<T> getItems() {
        // Returns the live list; changes made through it change what the adapter shows.
        return items;
    }

    /**
     * close cursor if there is one.
     */
    public void closeCursor() {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    public class ChatViewHolder extends RecyclerView.ViewHolder {

        public ChatViewHolder(View itemView) {
            super(itemView);
        }
    }
}
