package com.dinuscxj.refresh.tutor;

/**
 * Status callbacks of the refresh view that a {@link RecyclerRefreshLayout} shows above its
 * content, under the short names that the app's refresh views implement:
 * <ul>
 *   <li>{@code a()}: reset, back at rest with nothing pulled;</li>
 *   <li>{@code b()}: refreshing has started;</li>
 *   <li>{@code c()}: the refresh is complete, the view is about to slide away;</li>
 *   <li>{@code d()}: pulled, but not yet far enough to refresh on release;</li>
 *   <li>{@code e()}: pulled far enough, releasing now refreshes;</li>
 *   <li>{@code a(pullDistance, pullProgress)}: the pulled distance in pixels and its ratio to the
 *   refresh distance (1 at the point where a release refreshes, above 1 when pulled further).</li>
 * </ul>
 */
public interface a_2 {
    void a();

    void b();

    void c();

    /** Optional: pulled, not yet far enough to refresh; nothing by default. */
    default void d() {
    }

    /** Optional: pulled far enough to refresh on release; nothing by default. */
    default void e() {
    }

    void a(float pullDistance, float pullProgress);
}
