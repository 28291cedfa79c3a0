/*
 * Drives every colour and visibility change of a page header from one number, collapsePercentage,
 * kept between 0 and 1. Scroll reports reach updateCollapse in one of two ways. Either the config
 * calls the listener the constructor registers on it, or, for HeaderCollapseOwner configs that
 * ignore that listener, the owner calls updateCollapse directly. Views are looked up by id under
 * headerView on each call, with 0 meaning absent. reset sets the solid state directly instead of
 * computing it from a percentage.
 */
package com.bramenia.tutor.infra.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.TextView;

import com.bramenia.android.common.util.StatusBarUtils;

/**
 * Fades a page's header (status bar padding view and nav bar) between a transparent state over a
 * banner and a solid white bar as the page scrolls.
 * <p>
 * A collapse percentage of 0 shows the header transparent, its title hidden and its icons white;
 * 1 shows the solid white bar, dark title and icons, and the bottom divider. The status bar text
 * follows: the initial mode while the header is mostly transparent, the collapsed mode once it is
 * mostly solid.
 */
public class HeaderCollapseHelper {

    /**
     * Past this percentage the header counts as solid (title shown, collapsed status bar mode).
     */
    private static final float SOLID_THRESHOLD = 0.7f;

    /**
     * Tells the owner of the header's views how far it is collapsed (0 to 1).
     */
    public interface OnScrollChangeListener {
        /**
         * The helper's own listener hands the value to updateCollapse, which clamps it and treats
         * NaN as 1.
         */
        void onScrollChanged(float collapsePercentage);
    }

    /**
     * The ids of the header's views, looked up under the header view; 0 for a view the header
     * doesn't have. A config that reports scrolling itself calls the listener it is given.
     */
    public interface NavBarConfig {
        int getNavBarId();

        int getNavBarLeftId();

        int getNavBarRightId();

        int getNavBarTitleId();

        int getNavBarDividerId();

        int getStatusBarPaddingViewId();

        /**
         * The constructor calls this once with a listener that forwards to updateCollapse. A
         * config that never calls that listener leaves all updates to its owner.
         */
        void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener);
    }

    /**
     * A config with the ids of the common header layout (title bar, its title and divider, and the
     * status bar padding view, no left or right item); the owner pushes the scroll itself through
     * {@link #updateCollapse(float)}.
     */
    public interface HeaderCollapseOwner extends NavBarConfig {
        @Override
        default int getNavBarId() {
            return R.id.titleBar;
        }

        @Override
        default int getNavBarLeftId() {
            return 0;
        }

        @Override
        default int getNavBarRightId() {
            return 0;
        }

        @Override
        default int getNavBarTitleId() {
            return R.id.titleText;
        }

        @Override
        default int getNavBarDividerId() {
            return R.id.bottomDivider;
        }

        @Override
        default int getStatusBarPaddingViewId() {
            return R.id.tutor_status_bar_padding_view;
        }

        @Override
        default void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        }
    }

    private final View headerView;
    private final NavBarConfig config;
    private int statusBarMode;
    private final int collapsedStatusBarMode;
    private final boolean animateIcons;
    /**
     * Starts at 1, so any status bar mode applied before the first update is the collapsed one.
     */
    private float collapsePercentage = 1f;

    /**
     * @param headerView             the view holding the status bar padding view and the nav bar
     * @param config                 the ids of the header's views
     * @param statusBarMode          the status bar mode (StatusBarUtils.MODE_*) while the header
     *                               is transparent
     * @param collapsedStatusBarMode the status bar mode once the header is solid
     * @param animateIcons           whether the icons change colour with the collapse; otherwise
     *                               they keep the solid bar's colour
     */
    public HeaderCollapseHelper(View headerView, NavBarConfig config, int statusBarMode,
            int collapsedStatusBarMode, boolean animateIcons) {
        this.headerView = headerView;
        this.config = config;
        this.statusBarMode = statusBarMode;
        this.collapsedStatusBarMode = collapsedStatusBarMode;
        this.animateIcons = animateIcons;
        // Registered after every field is set, so a config that reports a value at once finds the
        // helper ready.
        config.setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChanged(float percentage) {
                updateCollapse(percentage);
            }
        });
    }

    /**
     * Sets the status bar mode used while the header is transparent, and applies it if the header
     * is transparent now.
     */
    public void setStatusBarMode(int statusBarMode) {
        this.statusBarMode = statusBarMode;
        // While collapsePercentage is above 0.7 this reapplies the collapsed mode, so the new
        // value shows only once the header turns transparent again.
        applyStatusBarMode();
    }

    /**
     * @param percentage 0 (transparent over the banner) to 1 (solid bar); clamped to that range
     */
    public void updateCollapse(float percentage) {
        // NaN would pass through Math.max and Math.min unchanged, so it is taken as fully solid
        // instead.
        if (Float.isNaN(percentage)) {
            percentage = 1f;
        }
        // For example, -0.2 becomes 0, 1.4 becomes 1 and 0.5 stays 0.5.
        collapsePercentage = Math.max(0f, Math.min(1f, percentage));
        // One alpha-scaled white is shared by the header, nav bar and status bar padding, so all
        // three fade together.
        int background = NavBarHelper.getWhiteColorWithAlpha(collapsePercentage);
        headerView.setBackgroundColor(background);
        View navBar = findView(config.getNavBarId());
        if (navBar != null) {
            navBar.setBackgroundColor(background);
        }
        View statusBarPadding = findView(config.getStatusBarPaddingViewId());
        if (statusBarPadding != null) {
            statusBarPadding.setBackgroundColor(background);
        }
        View title = findView(config.getNavBarTitleId());
        if (title instanceof TextView) {
            ((TextView) title).setTextColor(NavBarHelper.getDarkColorWithAlpha(collapsePercentage));
        }
        if (title != null) {
            // At 0.7 the title is still invisible and at 0.71 it shows. INVISIBLE keeps its space,
            // so the bar does not shift.
            title.setVisibility(collapsePercentage > SOLID_THRESHOLD ? View.VISIBLE : View.INVISIBLE);
        }
        View divider = findView(config.getNavBarDividerId());
        if (divider != null) {
            // The comparison is exact: only 1 after clamping shows the divider, so 0.99 hides it.
            divider.setVisibility(collapsePercentage == 1f ? View.VISIBLE : View.INVISIBLE);
        }
        // Over a dark-text (light) banner the icons keep the solid bar's colour throughout.
        NavBarHelper.tintIcons(animateIcons && statusBarMode != collapsedStatusBarMode ? collapsePercentage : 1f,
                getReverseNavBarViews());
        // Runs on every update, so the status bar text flips as the percentage crosses 0.7 in
        // either direction.
        applyStatusBarMode();
    }

    /**
     * Back to the plain solid header: white bar, dark title and icons, divider shown, the
     * collapsed status bar mode.
     */
    public void reset() {
        // The stored percentage is set first, so applyStatusBarMode below picks the collapsed
        // mode.
        collapsePercentage = 1f;
        headerView.setBackgroundColor(NavBarHelper.getWhiteColor());
        View navBar = findView(config.getNavBarId());
        if (navBar != null) {
            navBar.setBackgroundColor(NavBarHelper.getWhiteColor());
        }
        View statusBarPadding = findView(config.getStatusBarPaddingViewId());
        if (statusBarPadding != null) {
            statusBarPadding.setBackgroundColor(NavBarHelper.getWhiteColor());
        }
        View title = findView(config.getNavBarTitleId());
        if (title instanceof TextView) {
            ((TextView) title).setTextColor(NavBarHelper.getDarkColor());
        }
        if (title != null) {
            title.setVisibility(View.VISIBLE);
        }
        View divider = findView(config.getNavBarDividerId());
        if (divider != null) {
            divider.setVisibility(View.VISIBLE);
        }
        NavBarHelper.tintIcons(1f, getReverseNavBarViews());
        applyStatusBarMode();
    }

    /**
     * The height of the header below the status bar: the nav bar's, or the header view's less its
     * status bar padding view.
     */
    public int getHeaderHeight() {
        View navBar = findView(config.getNavBarId());
        if (navBar != null) {
            return navBar.getHeight();
        }
        View statusBarPadding = findView(config.getStatusBarPaddingViewId());
        // A 200px header with a 60px status bar padding view gives 140; with no padding view the
        // whole 200 is returned.
        return headerView.getHeight() - (statusBarPadding != null ? statusBarPadding.getHeight() : 0);
    }

    /**
     * The views whose colour reverses with the collapse (white over the banner, dark on the solid
     * bar): by default the nav bar's left and right items. Subclasses give their own.
     */
    protected View[] getReverseNavBarViews() {
        // Builds a new array on each call, holding null for an id of 0 or a view that was not
        // found.
        return new View[]{findView(config.getNavBarLeftId()), findView(config.getNavBarRightId())};
    }

    private void applyStatusBarMode() {
        // When no Activity is behind the context, the status bar is left as it is.
        Activity activity = findActivity(headerView.getContext());
        if (activity != null) {
            // Above 0.7 the collapsed mode applies; at exactly 0.7 statusBarMode still applies.
            StatusBarUtils.setStatusBarMode(activity.getWindow(),
                    collapsePercentage > SOLID_THRESHOLD ? collapsedStatusBarMode : statusBarMode);
        }
    }

    private View findView(int id) {
        return id == 0 ? null : headerView.findViewById(id);
    }

    private static Activity findActivity(Context context) {
        // Walks down base contexts until it finds an Activity. A context that is not a
        // ContextWrapper ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
