/*
 * Lets any single child view pull to refresh by showing it as the only row of an internal
 * refreshable ListView. initialize builds the list and adds it through super.addView; every other
 * child added later, from inflation or code, is captured as contentView and the adapter is
 * notified, so the list shows it as its one row. The adapter reports one item only while
 * contentView is set. onSizeChanged stretches that row to this view's size, once right away and
 * again 50 ms later.
 */
package com.vallenix.tutor.infra.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.vallenix.tutor.common.widget.ListView;

/**
 *Description: 一个能把任何内部 view 作为 item 进行下拉刷新的 view
 */
public class PullRefreshView extends FrameLayout {

    public PullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initialize();
    }

    public PullRefreshView(Context context) {
        super(context);
        this.initialize();
    }

    public PullRefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initialize();
    }

    /**
     * Created in initialize; it has no field initializer, so nothing resets it after the
     * constructor runs.
     */
    public ListView listView;
    private View contentView;

    private void initialize() {
        this.listView = new ListView(this.getContext());
        this.listView.setVerticalScrollBarEnabled(false);
        // adapter is a field initializer, which runs after super(...) and before initialize, so it
        // is already non-null here.
        this.listView.setAdapter(this.adapter);
        this.listView.setCanRefresh(true);
        this.listView.setDividerHeight(0);
        super.addView(this.listView);
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        // super.addView(listView) in initialize still dispatches to this override, so the list is
        // recognized and added normally; any other child replaces contentView, so a second child
        // supersedes the first, and the index and params passed in are ignored.
        if (child == this.listView) {
            super.addView(child, index, params);
        } else {
            this.contentView = child;
            // Rows of a ListView need AbsListView.LayoutParams; the child starts out filling the
            // list.
            this.contentView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            this.adapter.notifyDataSetChanged();
        }
    }

    public View getContentView() {
        return this.contentView;
    }

    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public final int getCount() {
            // One row while content exists, none before any child is added.
            return PullRefreshView.this.contentView == null ? 0 : 1;
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Returns the same view each time and ignores convertView, since there is only one
            // row.
            return PullRefreshView.this.contentView;
        }
    };

    public void setCanRefresh(boolean canRefresh) {
        // Sets both list flags together, the disable flag as the negation of the other.
        this.listView.setDisableRefresh(!canRefresh);
        this.listView.setCanRefresh(canRefresh);
    }

    public void setOnRefreshListener(ListView.OnRefreshListener listener) {
        this.listView.setOnRefreshListener(listener);
    }

    @Override
    protected void onSizeChanged(final int width, final int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        if (contentView != null && contentView.getLayoutParams() != null) {
            // Sizes the row to exactly this view's width and height so the content fills the
            // visible area.
            this.contentView.getLayoutParams().height = height;
            this.contentView.getLayoutParams().width = width;
            this.contentView.setLayoutParams(this.contentView.getLayoutParams());
        }

        // The same sizing runs again after 50 ms, reading contentView at that moment, so content
        // added just after the size change also receives the size.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PullRefreshView.this.contentView != null) {
                    PullRefreshView.this.contentView.getLayoutParams().height = height;
                    PullRefreshView.this.contentView.getLayoutParams().width = width;
                    PullRefreshView.this.contentView.setLayoutParams(PullRefreshView.this.contentView.getLayoutParams());
                }
            }
        }, 50);
    }
}
