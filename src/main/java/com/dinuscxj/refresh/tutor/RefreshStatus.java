/*
 * The layout drives these callbacks. It calls pullProgress on every offset change during a drag or
 * settle. pullToRefresh or releaseToRefresh comes when a pull starts or crosses the refresh
 * distance. refreshing and refreshComplete bracket a refresh, and reset follows once the content
 * is back at 0.
 */
package com.dinuscxj.refresh.tutor;

/**
 * Status callbacks of the refresh view that a {@link RecyclerRefreshLayout} shows above its
 * content, which the app's refresh views implement:
 * <ul>
 *   <li>{@code reset()}: back at rest with nothing pulled;</li>
 *   <li>{@code refreshing()}: refreshing has started;</li>
 *   <li>{@code refreshComplete()}: the refresh is complete, the view is about to slide away;</li>
 *   <li>{@code pullToRefresh()}: pulled, but not yet far enough to refresh on release;</li>
 *   <li>{@code releaseToRefresh()}: pulled far enough, releasing now refreshes;</li>
 *   <li>{@code pullProgress(pullDistance, pullProgress)}: the pulled distance in pixels and its ratio to the
 *   refresh distance (1 at the point where a release refreshes, above 1 when pulled further).</li>
 * </ul>
 */
public interface RefreshStatus {
    void reset();

    void refreshing();

    void refreshComplete();

    /** Optional: pulled, not yet far enough to refresh; nothing by default. */
    default void pullToRefresh() {
    }

    /** Optional: pulled far enough to refresh on release; nothing by default. */
    default void releaseToRefresh() {
    }

    /**
     * The layout passes whole-pixel offsets as floats. With a 140-pixel distance, an offset of 70
     * arrives as 70 and 0.5.
     */
    void pullProgress(float pullDistance, float pullProgress);
}
