/*
 * Header view for a pull-to-refresh chat list. It records the refresh state that the refresh
 * library reports through IRefreshStatus, and it switches between a progress spinner and a "no
 * more messages" text.
 */
package com.vallenix.tutor.live.module.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dinuscxj.refresh.IRefreshStatus;
import com.vallenix.tutor.live.LiveResources;

public class ChatRefreshView extends FrameLayout implements IRefreshStatus {
    private static final String TAG = "ChatRefreshView";

    private static final int PULL_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_REFRESH = 3;
    private static final int COMPLETE = 4;

    /**
     * 0 is the state before any callback; it and COMPLETE both count as not refreshing.
     */
    private int refreshState = 0;

    private ProgressBar progressBar;
    private TextView noMoreMessageText;

    public ChatRefreshView(@NonNull Context context) {
        this(context, null);
    }

    public ChatRefreshView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatRefreshView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), LiveResources.Layout2.live_view_chat_refresh, this);

        progressBar = (ProgressBar) findViewById(LiveResources.IdRes.live_chat_refresh_progress);
        noMoreMessageText = (TextView) findViewById(LiveResources.IdRes.live_chat_no_more_message);
    }

    /**
     * Replaces the spinner with the given text until reset shows the spinner again.
     */
    public void showNoMoreMessage(String text) {
        progressBar.setVisibility(GONE);
        noMoreMessageText.setText(text);
        noMoreMessageText.setVisibility(VISIBLE);
    }

    /**
     * True only while pulling, refreshing or waiting for release.
     */
    public boolean isRefreshing() {
        switch (refreshState) {
            case PULL_TO_REFRESH:
            case REFRESHING:
            case RELEASE_TO_REFRESH:
                return true;
        }
        return false;
    }

    @Override
    public void pullProgress(float percent, float maxDragPosition) {
        //下拉, ignore
    }

    @Override
    public void reset() {
        progressBar.setVisibility(VISIBLE);
        noMoreMessageText.setVisibility(GONE);
    }

    @Override
    public void refreshing() {
        Log.i(TAG, "refreshing");
        refreshState = REFRESHING;
    }

    @Override
    public void refreshComplete() {
        Log.i(TAG, "refreshComplete");
        refreshState = COMPLETE;
    }

    @Override
    public void pullToRefresh() {
        Log.i(TAG, "pullToRefresh");
        refreshState = PULL_TO_REFRESH;
    }

    @Override
    public void releaseToRefresh() {
        Log.i(TAG, "releaseToRefresh");
        refreshState = RELEASE_TO_REFRESH;
    }

}
