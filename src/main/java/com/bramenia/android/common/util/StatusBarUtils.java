/*
 * Sets how a window's status bar looks. The window is made to draw under a transparent bar, a
 * screen's padding view is sized to the bar's height and coloured, and the bar's text is switched
 * between dark and light to suit the background. Every path that changes colour first calls
 * applyToWindow, which does nothing before Android 5. Text colour changes do nothing before
 * Android 6. The many one-line methods forward to these few entry points.
 */
package com.bramenia.android.common.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Immersive status bar: from Android 5 the app draws under a transparent status bar, and screens
 * put a padding view of the status bar's height (coloured as they like) at their top. From
 * Android 6 the status bar text can be dark on light backgrounds.
 */
public class StatusBarUtils {

    /** Status bar modes for {@link #setStatusBarMode(Window, int)}. */
    public static final int MODE_DARK_TEXT = 0;
    /**
     * setStatusBarMode treats any value other than MODE_DARK_TEXT as light text.
     */
    public static final int MODE_LIGHT_TEXT = 1;

    private StatusBarUtils() {
    }

    // ---- what the device supports ----

    /** Whether the app draws under a transparent status bar (Android 5 and later). */
    public static boolean isImmerse() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isStatusBarTransparent() {
        // This and the boolean checks below return the same Android 5 test as isImmerse.
        return isImmerse();
    }

    public static boolean isTransparent() {
        return isImmerse();
    }

    public static boolean isTranslucentStatusBar() {
        return isImmerse();
    }

    public static boolean isStatusBarVisible() {
        return isImmerse();
    }

    public static boolean canColorStatusBar() {
        return isImmerse();
    }

    public static boolean isStatusBarColorSupported() {
        return isImmerse();
    }

    /** Whether dark status bar text is possible (Android 6 and later). */
    public static boolean supportsLightStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** A status bar taller than the standard 24dp means a notch (cut-out) screen. */
    public static boolean isCurrentNotchPhone() {
        // 24dp is converted with the current density: at density 3 the limit is 72px, so a 90px
        // status bar counts as a notch.
        return ScreenUtils.getStatusBarHeight() > ScreenUtils.dpToPx(24f);
    }

    /** Whether the window lays its content out under the status bar. */
    public static boolean isStatusBarTranslucent(Window window) {
        if (window == null) {
            return false;
        }
        // Either the translucent window flag or the layout-fullscreen UI flag puts content under
        // the bar; applyToWindow sets only the second.
        boolean translucent = (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        boolean layoutFullscreen = (window.getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
        return translucent || layoutFullscreen;
    }

    public static boolean isTranslucentStatusBar(Window window) {
        return isStatusBarTranslucent(window);
    }

    // ---- making a window immersive ----

    /** Lets the window draw under a transparent status bar (nothing before Android 5). */
    public static void applyToWindow(Window window) {
        if (window == null || !isImmerse()) {
            return;
        }
        // setStatusBarColor only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
        // FLAG_TRANSLUCENT_STATUS is not, so both flags are put in place before any colouring.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // ORs into the existing flags so bits set elsewhere, such as the light-status-bar bit,
        // survive; LAYOUT_STABLE keeps the insets steady when the bars show or hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Transparent, so the view drawn under the bar, such as the padding view, gives the
        // visible colour.
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void applyTo(Window window) {
        // This and the wrappers down to setupWindow all forward to applyToWindow unchanged.
        applyToWindow(window);
    }

    public static void adjustStatusBar(Window window) {
        applyToWindow(window);
    }

    public static void applyStatusBar(Window window) {
        applyToWindow(window);
    }

    public static void applyStatusBarStyle(Window window) {
        applyToWindow(window);
    }

    public static void setStatusBar(Window window) {
        applyToWindow(window);
    }

    public static void setStatusBarStyle(Window window) {
        applyToWindow(window);
    }

    public static void setTransparent(Window window) {
        applyToWindow(window);
    }

    public static void setTransparentStatusBar(Window window) {
        applyToWindow(window);
    }

    public static void setWindowStatusBar(Window window) {
        applyToWindow(window);
    }

    public static void setupStatusBar(Window window) {
        applyToWindow(window);
    }

    public static void setupWindow(Window window) {
        applyToWindow(window);
    }

    // ---- colour and the padding view ----

    /** Gives the view the status bar's height when the window is immersive, else no height. */
    public static void setStatusBarPaddingViewHeight(View view) {
        if (view == null) {
            return;
        }
        // Before Android 5 content does not go under the bar, so the padding view collapses to 0.
        int height = isImmerse() ? ScreenUtils.getStatusBarHeight() : 0;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view that has no params yet gets plain ViewGroup params that fill the width.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /** Makes the window immersive and colours the status bar area. */
    public static void setStatusBarColor(Window window, int color) {
        if (window == null || !isImmerse()) {
            return;
        }
        // applyToWindow leaves the bar transparent, then the next line paints it with the colour,
        // and the text follows the colour's brightness.
        applyToWindow(window);
        window.setStatusBarColor(color);
        updateStatusBar(window, isLightColor(color));
    }

    /** Colours the screen's status bar padding view (the window's status bar stays transparent). */
    public static void setStatusBarColor(Window window, View paddingView, int color) {
        // Unlike the two-argument version, this colours the view even before Android 5 and leaves
        // the text colour alone; only applyToWindow returns early there.
        applyToWindow(window);
        if (paddingView != null) {
            paddingView.setBackgroundColor(color);
        }
    }

    public static void initStatusBar(Window window, View paddingView, int color) {
        // Height is set first; before Android 5 it is 0, so the coloured view shows nothing.
        setStatusBarPaddingViewHeight(paddingView);
        setStatusBarColor(window, paddingView, color);
    }

    /**
     * For an Activity: immersive with a coloured status bar, or, when the content fits the system
     * windows itself (noFitSystemWindow false), the status bar's own colour.
     */
    public static void setStatusBarColor(Activity activity, boolean noFitSystemWindow, int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // With noFitSystemWindow the content runs under a transparent bar and only the text colour
        // is chosen; otherwise the window's own bar is painted with the colour.
        if (noFitSystemWindow) {
            applyToWindow(window);
            updateStatusBar(window, isLightColor(color));
        } else {
            setStatusBarColor(window, color);
        }
    }

    public static void setStatusBar(Activity activity, boolean noFitSystemWindow, int color) {
        setStatusBarColor(activity, noFitSystemWindow, color);
    }

    // ---- text colour ----

    /** {@link #MODE_DARK_TEXT} or {@link #MODE_LIGHT_TEXT}. */
    public static void setStatusBarMode(Window window, int mode) {
        if (window == null || !supportsLightStatusBar()) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (mode == MODE_DARK_TEXT) {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks for a light bar, which Android draws with dark
            // icons and text, so MODE_DARK_TEXT sets it.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatusBarDarkText(Window window) {
        setStatusBarMode(window, MODE_DARK_TEXT);
    }

    public static void setStatusBarLightText(Window window) {
        setStatusBarMode(window, MODE_LIGHT_TEXT);
    }

    /** Dark text over a white background, light text otherwise. */
    public static void updateStatusBar(Window window, boolean backgroundIsWhite) {
        setStatusBarMode(window, backgroundIsWhite ? MODE_DARK_TEXT : MODE_LIGHT_TEXT);
    }

    /** The default screens have a white title bar: dark text. */
    public static void updateStatusBar(Window window) {
        // Assumes a white background, so the text turns dark.
        updateStatusBar(window, true);
    }

    private static boolean isLightColor(int color) {
        // Colours more than half transparent count as light and get dark text.
        if (Color.alpha(color) < 128) {
            return true;
        }
        // Weighted brightness on 0..255 channels: white gives 255 and gets dark text, while mid
        // grey #808080 gives 128, not above 186, so it gets light text.
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return luminance > 186;
    }
}
