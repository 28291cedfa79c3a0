/*
 * Embeds one content view as the only row of a refresh-capable ListView, so that view can be
 * pulled to refresh. Each constructor builds the list and adds it as the real child. Any other
 * view added afterwards, for example one inflated from XML, is not attached directly: it is
 * captured as contentView and served by the single-row adapter. Size changes are copied into the
 * content view's layout params at once and again 50 ms later, so the row tracks this view's size.
 */
package com.vallenix.tutor.infra.legacy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import com.vallenix.tutor.common.widget.ListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

public class PullRefreshView extends FrameLayout {

    /**
     * Reports one row once contentView exists and zero before that. getView ignores position and
     * convertView and always returns the same contentView, so the list never holds more than that
     * one row.
     */
    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            if (contentView == null) {
                return 0;
            }
            return 1;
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
            return contentView;
        }
    };
    private View contentView;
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
        listView.setCanRefresh(true);
        listView.setDividerHeight(0);
        // ViewGroup's one-argument addView still routes through the three-argument overload below,
        // so the child == listView test there is what lets the list through as a real child.
        super.addView(listView);
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        // Only the list is attached directly. Any other child replaces contentView, so the last
        // view added wins, and it is shown through the adapter instead.
        if (child == listView) {
            super.addView(child, index, params);
        } else {
            contentView = child;
            // List rows need AbsListView.LayoutParams.
            contentView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            // Makes the list ask getCount again, so the row count goes from 0 to 1 and the new
            // view appears.
            adapter.notifyDataSetChanged();
        }
    }

    public View getContentView() {
        return contentView;
    }

    public void setCanRefresh(boolean canRefresh) {
        listView.setDisableRefresh(!canRefresh);
        listView.setCanRefresh(canRefresh);
    }

    public void setOnRefreshListener(final ListView.OnRefreshListener listener) {
        listView.setOnRefreshListener(listener);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Sizes the row to exactly this view's size. For example, a 1080x1600 view gives a
        // 1080x1600 content row that fills one screen of the list.
        if (contentView != null && contentView.getLayoutParams() != null) {
            contentView.getLayoutParams().height = h;
            contentView.getLayoutParams().width = w;
            contentView.setLayoutParams(contentView.getLayoutParams());
        }
        // Reapplies the same captured w and h 50 ms later through this view's message queue.
        // contentView is read when the runnable runs, so a view added in between gets resized too.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (contentView != null) {
                    contentView.getLayoutParams().height = h;
                    contentView.getLayoutParams().width = w;
                    contentView.setLayoutParams(contentView.getLayoutParams());
                }
            }
        }, 50);
    }
}
