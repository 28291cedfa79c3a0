/*
 * Carries the content in an internal list whose adapter has at most one row. Every child added to
 * this layout replaces that row instead of being laid out beside the list, and the row is resized
 * to this view's size so it fills it. Refresh switches and the refresh listener pass straight
 * through to the list, and finishRefresh ends a pull started on it.
 */
package com.bramenia.tutor.infra.legacy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

/**
 * Wraps a single content view (an empty or error page) as the only row of an internal ListView,
 * so that the page can be pulled down to refresh like the list it stands for.
 */
public class PullRefreshView extends FrameLayout {

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // With no content the list is empty, so nothing shows until a child is added.
            return contentView == null ? 0 : 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The same view is returned for the single row every time, and convertView is ignored.
            return contentView;
        }
    };
    private View contentView;
    /**
     * Created in initViews by every constructor, so it is never null after construction.
     */
    public ListView listView;

    public PullRefreshView(Context context) {
        super(context);
        initViews();
    }

    public PullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PullRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        listView = new ListView(getContext());
        listView.setVerticalScrollBarEnabled(false);
        listView.setAdapter(adapter);
        // Refresh starts enabled; setCanRefresh changes it later.
        listView.setCanRefresh(true);
        listView.setDividerHeight(0);
        // Added through super so that the list itself is not taken as the content view.
        super.addView(listView);
    }

    /** Any view added to this one (from a layout or in code) becomes the content row. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child == listView) {
            super.addView(child, index, params);
        } else {
            // A later child replaces the earlier one, and the earlier view is no longer served by
            // the adapter.
            contentView = child;
            // List rows need AbsListView params, so the child's own params are replaced;
            // onSizeChanged later sets the real size.
            contentView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            // Tells the list its one row changed, so it asks getView again.
            adapter.notifyDataSetChanged();
        }
    }

    public View getContentView() {
        return contentView;
    }

    public void setCanRefresh(boolean canRefresh) {
        // Sets both of the list's flags, in opposite sense, so one call turns refresh fully on or
        // off.
        listView.setDisableRefresh(!canRefresh);
        listView.setCanRefresh(canRefresh);
    }

    public void setOnRefreshListener(ListView.OnRefreshListener listener) {
        listView.setOnRefreshListener(listener);
    }

    /** Ends the pull refresh that the content row started. */
    public void finishRefresh() {
        listView.finishRefresh();
    }

    /** The content row fills this view, so the page is centred as if it had no list around it. */
    @Override
    protected void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skipped while there is no content, so a child added after sizing keeps MATCH_PARENT
        // params until the next size change.
        if (contentView != null && contentView.getLayoutParams() != null) {
            contentView.getLayoutParams().height = h;
            contentView.getLayoutParams().width = w;
            contentView.setLayoutParams(contentView.getLayoutParams());
        }
    }
}
