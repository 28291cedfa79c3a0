/*
 * Keeps an activity's content view above the soft keyboard when the status bar is translucent, by
 * resizing the first child of the window's content frame. attach measures the navigation bar and
 * installs a global layout listener. On each layout pass the listener compares the bottom of the
 * visible window frame with the screen height. If more than a quarter of the screen is hidden, it
 * shrinks the content to the visible area; otherwise it restores the height captured on the first
 * layout.
 */
package com.vallenix.tutor.exp.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.bramenia.android.common.util.StatusBarUtils;

import java.lang.reflect.Method;

/**
 * 针对透顶状态栏，设置键盘弹出后windows的绘制高度为整个window的高度，这样键盘弹出后会遮挡掉底部的输入框，或者其他底部的内容。
 * 通过监听键盘弹出事件，自动调整windows的绘制高度为软键盘下
 */
public class ContentHeightAdjuster {
    /**
     * True until the first layout pass records initialContentHeight, which is the height restored
     * when the keyboard closes.
     */
    private boolean firstLayout = true;
    private View contentView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private int initialContentHeight;
    private FrameLayout.LayoutParams contentLayoutParams;
    /**
     * Bottom edge from the previous pass. It starts at 0, so the first pass always adjusts; later
     * passes with an unchanged bottom skip resizing and avoid repeated requestLayout calls.
     */
    private int lastVisibleBottom;
    /**
     * Measured once in attach for the orientation at that moment; it is not refreshed on rotation.
     */
    private int navigationBarHeight;


    public void attach(final Activity activity) {
        // For a null or finishing activity, or a status bar that is not translucent, nothing is
        // attached and all fields stay unset.
        if (activity == null || activity.isFinishing() || !StatusBarUtils.isStatusBarTranslucent(activity.getWindow())) {
            return;
        }

        navigationBarHeight = getNavigationBarHeight(activity);

        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // Takes the view placed by setContentView and expects its layout params to be
        // FrameLayout.LayoutParams.
        contentView = content.getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (firstLayout) {
                    initialContentHeight = contentView.getHeight();
                    firstLayout = false;
                }
                adjustContentHeight();
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }


    private void adjustContentHeight() {
        int visibleBottom = getVisibleFrameBottom();
        if (visibleBottom != lastVisibleBottom) {
            int screenHeight;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From Lollipop on, the navigation bar height is subtracted, so screenHeight
                // covers only the space above the bar.
                screenHeight = contentView.getRootView().getHeight() - navigationBarHeight;
            } else {
                screenHeight = contentView.getRootView().getHeight();
            }

            // Example: screenHeight 1920 and visibleBottom 1000 give a keyboard height of 920,
            // which is above 1920 / 4 = 480, so the content becomes 1000 px tall. A gap of 480 or
            // less counts as no keyboard.
            int keyboardHeight = screenHeight - visibleBottom;
            boolean isKeyboardShown = keyboardHeight > screenHeight / 4;
            if (isKeyboardShown) {
                contentLayoutParams.height = screenHeight - keyboardHeight;
            } else {
                contentLayoutParams.height = initialContentHeight;
            }
            contentView.requestLayout();
            lastVisibleBottom = visibleBottom;
        }
    }

    private int getVisibleFrameBottom() {
        Rect r = new Rect();
        // The visible display frame excludes the area the soft keyboard covers, so its bottom
        // rises when the keyboard opens.
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private int getNavigationBarHeight(Context activity) {
        Resources resources = activity.getResources();

        int height = 0;
        // With no bar detected the result is 0; otherwise the portrait or landscape dimension is
        // chosen by the current orientation.
        boolean hasNavigation = hasNavigationBar(activity);
        if (hasNavigation) {
            int orientation = resources.getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                height = getDimensionByName(resources, "navigation_bar_height");
            } else {
                height = getDimensionByName(resources, "navigation_bar_height_landscape");
            }
        }

        return height;
    }


    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private boolean hasNavigationBar(Context activity) {
        Resources resources = activity.getResources();
        // An id of 0 means the platform resource is absent, and the code falls back to the
        // hardware menu key check.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if(id != 0) {
            boolean hasSoftMenuKey = resources.getBoolean(id);

            // For one specific brand and model, the resource value is returned directly and the
            // property override below is ignored.
            if (TextUtils.equals(Build.BRAND, "samsung") && TextUtils.equals(Build.MODEL, "SM-A9100")) {
                return hasSoftMenuKey;
            }

            // The override is a system property read on KitKat and later, and it takes precedence.
            // "1" means no navigation bar and "0" means a bar is shown. Any other value, including
            // null, falls back to the resource value.
            String sNavBarOverride = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                try {
                    // SystemProperties is reached by reflection; any failure leaves the override
                    // null.
                    Class c = Class.forName("android.os.SystemProperties");
                    Method m = c.getDeclaredMethod("get", String.class);
                    m.setAccessible(true);
                    sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
                } catch (Throwable e) {
                    sNavBarOverride = null;
                }
            }
            // Check our flag and the override to see what we should do.
            if (TextUtils.equals("1", sNavBarOverride)) {
                return false;
            } else if (TextUtils.equals("0", sNavBarOverride)) {
                return true;

            } else {
                return hasSoftMenuKey;
            }
        }
        // Without the resource, a bar is assumed when the device has no permanent hardware menu
        // key.
        return !ViewConfiguration.get(activity).hasPermanentMenuKey();
    }

    private int getDimensionByName(Resources resources, String name) {
        int height = 0;
        int id = resources.getIdentifier(name, "dimen", "android");
        // An unknown name gives id 0 and therefore a height of 0.
        if (id > 0) {
            height = resources.getDimensionPixelSize(id);
        }
        return height;
    }

}
