package com.dinuscxj.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dinuscxj.refresh.tutor.RefreshStatus;

/**
 * The pull-to-refresh layout whose refresh view implements {@link IRefreshStatus}; the pulling,
 * refreshing and animation are those of {@link com.dinuscxj.refresh.tutor.RecyclerRefreshLayout}.
 */
public class RecyclerRefreshLayout extends com.dinuscxj.refresh.tutor.RecyclerRefreshLayout {

    public RecyclerRefreshLayout(Context context) {
        super(context);
    }

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setRefreshView(View refreshView, ViewGroup.LayoutParams layoutParams) {
        if (refreshView instanceof IRefreshStatus) {
            setRefreshView(refreshView, layoutParams, new StatusAdapter((IRefreshStatus) refreshView));
        } else {
            super.setRefreshView(refreshView, layoutParams);
        }
    }

    /** Hands the layout's status calls to an {@link IRefreshStatus}. */
    private static final class StatusAdapter implements RefreshStatus {
        private final IRefreshStatus status;

        StatusAdapter(IRefreshStatus status) {
            this.status = status;
        }

        @Override
        public void reset() {
            status.reset();
        }

        @Override
        public void refreshing() {
            status.refreshing();
        }

        @Override
        public void refreshComplete() {
            status.refreshComplete();
        }

        @Override
        public void pullToRefresh() {
            status.pullToRefresh();
        }

        @Override
        public void releaseToRefresh() {
            status.releaseToRefresh();
        }

        @Override
        public void pullProgress(float pullDistance, float pullProgress) {
            status.pullProgress(pullDistance, pullProgress);
        }
    }
}
