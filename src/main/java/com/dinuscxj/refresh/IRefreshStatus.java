package com.dinuscxj.refresh;

/**
 * Status callbacks of the refresh view shown by {@link RecyclerRefreshLayout}.
 */
public interface IRefreshStatus {
    /** Back at rest with nothing pulled. */
    void reset();

    /** Refreshing has started. */
    void refreshing();

    /** The refresh is complete; the view is about to slide away. */
    void refreshComplete();

    /** Pulled, but not yet far enough to refresh on release. */
    void pullToRefresh();

    /** Pulled far enough: releasing now refreshes. */
    void releaseToRefresh();

    /** The pulled distance in pixels and its ratio to the refresh distance. */
    void pullProgress(float pullDistance, float pullProgress);
}
