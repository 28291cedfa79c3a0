/*
 * Fades a navigation bar from transparent to solid white as the content scrolls, based on how far
 * an anchor view has moved toward the top of the window. The constructor registers a scroll
 * listener with the config, then looks up the root, title, icon, optional layer and optional
 * status-bar views inside the host view. On each scroll the listener turns the anchor's window
 * position into a progress from 0 to 1 and passes it to applyScrollProgress, which sets the
 * background, title, status bar and icon colors. Scrolling has no effect until setAnchorView is
 * called. showNavBar draws the fully solid state directly for screens that do not scroll.
 */
package com.bramenia.tutor.infra.navigation;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ScreenUtils;
import com.bramenia.android.common.util.StatusBarUtils;
import com.zensazo.android.common.util.CollectionUtils;

/**
 * NavBar 随滚动渐变的辅助类
 *
 */
public class NavBarHelper {

    /**
     * Read once when the class loads and shared by all instances.
     */
    private static int navbarHeight = ResourceUtils.getDimensionPixelSize2(R.dimen.tutor_navbar_height);

    private View statusBarView;
    private View rootView;

    private TextView titleView;
    private View anchorView;

    private View leftIcon;
    private View rightIcon;

    private View layerView;
    private View hostView;
    private NavBarConfig config;
    private boolean animateIcons;

    /**
     * 初始状态栏的颜色
     */
    private int initialStatusColor;

    /**
     * progress 大于 0.7 时状态栏的颜色
     */
    private int solidStatusColor;

    public interface ScrollListener {
        void onScrolled();
    }

    /**
     * 提供 NavBar 上各 View 的资源 id，并注册滚动监听
     */
    public interface NavBarConfig {
        int getTitleViewId();
        int getStatusBarViewId();
        int getRootViewId();
        int getLayerViewId();
        int getLeftIconId();
        int getRightIconId();
        void registerScrollListener(ScrollListener listener);
    }

    public static int getWhiteColor() {
        return Color.argb(0xff, 0xff, 0xff, 0xff);
    }

    public static int getWhiteColorWithAlpha(float progress) {
        return Color.argb((int) (255 * progress), 0xff, 0xff, 0xff);
    }

    public static int getDarkColor() {
        return Color.argb(0xff, 0x22, 0x22, 0x22);
    }
    public static int getDarkColorWithAlpha(float progress) {
        return Color.argb((int) (255 * progress), 0x22, 0x22, 0x22);
    }



    public NavBarHelper(View hostView, NavBarConfig config, int initialStatusColor, int solidStatusColor, boolean animateIcons) {
        this.hostView = hostView;
        this.config = config;
        this.initialStatusColor = initialStatusColor;
        this.solidStatusColor = solidStatusColor;
        this.animateIcons = animateIcons;

        // Registered before the views are looked up; a scroll reported that early still returns at
        // once, because anchorView is null until setAnchorView.
        config.registerScrollListener(scrollListener);
        initViews();
    }


    private void initViews() {
        findViews();
        setupStatusBar();
    }

    private void findViews() {
        rootView = hostView.findViewById(config.getRootViewId());

        leftIcon = hostView.findViewById(config.getLeftIconId());
        rightIcon = hostView.findViewById(config.getRightIconId());

        layerView = hostView.findViewById(config.getLayerViewId());
        titleView = hostView.findViewById(config.getTitleViewId());

        makeTransparent();
    }

    /**
     * Only the title text and the root background are cleared, which matches progress 0; the icons
     * keep their colors until the first tint.
     */
    private void makeTransparent() {
        titleView.setTextColor(Color.TRANSPARENT);
        rootView.setBackgroundColor(Color.TRANSPARENT);
    }

    private void setupStatusBar() {
        statusBarView = hostView.findViewById(config.getStatusBarViewId());
        if (statusBarView != null) {
            StatusBarUtils.setStatusBarPaddingViewHeight(statusBarView);
            StatusBarUtils.initStatusBar(getWindow(), statusBarView, initialStatusColor);
        }
    }

    /**
     * 非滚动情况下，显示不透明的 navbar
     */
    public void showNavBar() {
        if (statusBarView != null) {
            statusBarView.setVisibility(View.VISIBLE);
            statusBarView.setBackgroundColor(getWhiteColor());
            StatusBarUtils.setStatusBarColor(getWindow(), solidStatusColor);
        }
        rootView.setBackgroundColor(getWhiteColor());

        // Progress 1 gives full alpha and the color used above 0.5.
        tintIcons(1, getIconViews());
        titleView.setVisibility(View.VISIBLE);
        titleView.setTextColor(getDarkColor());

        if (layerView != null) {
            layerView.setVisibility(View.VISIBLE);
        } else {
            // Without a layer view, this drawable replaces the white background color set above.
            rootView.setBackgroundResource(R.drawable.tutor_layer_navbar_bg);
        }
    }

    /**
     * 设置用于计算滚动进度的 anchor view
     */
    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public int getNavBarHeight() {
        return navbarHeight;
    }

    /**
     * 根据 anchor view 的位置计算出 NavBar 的透明度
     *
     * @param anchorTop 滚动时 anchor view 的顶部在窗口中的位置
     * @return [0.0, 1.0] 之间
     */
    private float computeScrollProgress(int anchorTop) {
        // Distance the anchor must travel from its layout top until it sits just under the bar and
        // the status bar; if that is zero or less, the anchor starts there and the bar is solid.
        final int maxOffset = anchorView.getTop() - getNavBarHeight() - getStatusBarHeight();
        if (maxOffset <= 0) {
            return 1f;
        }
        // The offset is clamped to 0..maxOffset, and progress is the share already covered: with
        // maxOffset 300 and the anchor 240 px below the bar, progress is (300-240)/300 = 0.2.
        int offset = anchorTop - getNavBarHeight() - ScreenUtils.getStatusBarHeight();
        if (offset < 0) {
            offset = 0;
        } else if (offset > maxOffset) {
            offset = maxOffset;
        }
        return ((float) (maxOffset - offset)) / maxOffset;
    }

    /**
     * 根据进度更新 NavBar；progress == 1.0 时显示 layer，否则隐藏
     *
     * @param progress 滚动的透明度进度 0.0 ~ 1.0
     */
    public void applyScrollProgress(float progress) {
        // Alpha is progress times 255, truncated, so 0.5 gives 127.
        final int color = getWhiteColorWithAlpha(progress);
        rootView.setBackgroundColor(color);

        // title 使用 progress 为 alpha，progress > 0.7 才显示
        updateTitleColor(progress);
        titleView.setVisibility((progress > 0.7) ? View.VISIBLE : View.INVISIBLE);
        // status bar 颜色：progress 大于 0.7 用 solidStatusColor，否则用 initialStatusColor
        StatusBarUtils.setStatusBarColor(getWindow(), progress > 0.7 ? solidStatusColor : initialStatusColor);
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(color);
        }


        updateIcons(progress);

        if (layerView != null) {
            // Compared exactly with 1, which computeScrollProgress returns when the offset clamps
            // to 0 or maxOffset is not positive.
            if (progress == 1) {
                layerView.setVisibility(View.VISIBLE);
            } else {
                layerView.setVisibility(View.INVISIBLE);
            }
        } else {
            // The drawable is set only at exactly 1; at lower progress the next call replaces it
            // with the color set above.
            if (progress == 1) {
                rootView.setBackgroundResource(R.drawable.tutor_layer_navbar_bg);
            }
        }
    }

    /**
     * Reads the anchor's window position on every scroll; loc[1] is its y coordinate.
     */
    private NavBarHelper.ScrollListener scrollListener = new NavBarHelper.ScrollListener() {
        @Override
        public void onScrolled() {
            if (anchorView == null) {
                return;
            }
            int[] loc = new int[2];
            anchorView.getLocationInWindow(loc);
            final float progress = computeScrollProgress(loc[1]);
            applyScrollProgress(progress);
        }
    };

    /**
     * Affects only later status-bar updates and the icon rule in updateIcons; the color already
     * applied stays until the next scroll.
     */
    public void setInitialStatusColor(int initialStatusColor) {
        this.initialStatusColor = initialStatusColor;
    }

    public void updateTitleColor(float progress) {
        titleView.setTextColor(getDarkColorWithAlpha(progress));
    }

    /**
     * 滚动时，顶部 Icon 的变换逻辑
     * <p>
     * 0.0 ~ 0.5：白色，逐渐淡出
     * 0.5 ~ 1.0：深色，逐渐显现
     *
     * @param progress 滚动过程中 progress
     */
    private void updateIcons(float progress) {
        // An initial status color of 0 (Color.TRANSPARENT) keeps the icons at full alpha in the
        // color used above 0.5. Otherwise the icons change only when animateIcons is set.
        if (initialStatusColor == 0) {
            tintIcons(1f, getIconViews());
            return;
        }
        if (animateIcons) {
            tintIcons(progress, getIconViews());
        }
    }

    /**
     * Applies one color and one alpha to every icon in the array; tintView skips null entries and
     * views that are not VISIBLE.
     */
    public static void tintIcons(float progress, View[] icons) {
        if (CollectionUtils.isEmpty(icons)) {
            return;
        }

        final int color = getIconColor(progress);
        final float alpha = getIconAlpha(progress);
        for (View icon : icons) {
            tintView(icon, color, alpha);
        }
    }

    // NavBar Icons，子类可覆盖，用于滚动时的变色效果
    protected View[] getIconViews() {
        // Either entry is null when findViewById found no view for the config id; tintView skips
        // those entries.
        return new View[]{leftIcon,rightIcon};
    }
    
    private static int getIconColor(float progress) {
        // 设置顶部图标的颜色：0.0 ~ 0.5 白色；0.5 ~ 1.0 深色
        return ResourceUtils.getColor2(progress <= 0.5f ?
                R.color.tutor_color_std_White_01 : R.color.tutor_navbar_item_color);
    }

    /**
     * Progress 0.25 gives 0.5, 0.5 gives 0 and 1 gives 1, so the icons vanish at the point where
     * their color switches.
     */
    private static float getIconAlpha(float progress) {
        // 设置顶部图标的透明度：0.5 处为 0，向 0.0 和 1.0 两端增至 1
        return Math.abs(0.5f - progress) * 2;
    }

    private static void tintView(View view, int color, float alpha) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        // ImageViews get an SRC_IN color filter, which recolors their opaque pixels; TextViews get
        // the text color; other views get only the alpha.
        if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
        view.setAlpha(alpha);
    }

    /**
     * @return 当前状态栏占用的高度（可能等于零）
     */
    private int getStatusBarHeight() {
        // Returns 0 when the status bar view is missing or hidden, so the distance in
        // computeScrollProgress is then measured from the bar alone.
        return ((statusBarView != null) && statusBarView.getVisibility() == View.VISIBLE) ?
                ScreenUtils.getStatusBarHeight() : 0;
    }



    /**
     * The host view's context must be an Activity, or this cast throws.
     */
    private Window getWindow() {
        return ((Activity) hostView.getContext()).getWindow();
    }
}
