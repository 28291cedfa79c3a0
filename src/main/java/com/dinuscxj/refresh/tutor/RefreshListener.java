/*
 * Callbacks for one pull-to-refresh cycle: start, drag progress, release, completion, cancel and
 * reset.
 */
package com.dinuscxj.refresh.tutor;

public interface RefreshListener {
    void onRefreshStart();
    void onPullProgress(float totalDragDistance, float pullProgress);
    void onRefreshComplete();
    void onRefreshReset();
    void onPullRelease();
    void onRefreshCancel();
}
