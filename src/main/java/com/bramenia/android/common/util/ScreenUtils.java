/*
 * Converts between dp and pixels and reports screen sizes from the display metrics of the
 * Application context, falling back to the system resources when ApplicationHelper has no context
 * yet. Every call reads the metrics afresh, so results follow configuration changes. System bar
 * heights come from framework dimen resources looked up by name. The GL texture limit is measured
 * once through a temporary EGL context and then cached.
 */
package com.bramenia.android.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.opengl.GLES10;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Screen sizes and dp/px conversion, read from the Application's resources.
 */
public class ScreenUtils {

    /** A smallest width of 600dp or more counts as a tablet. */
    private static final int PAD_SMALLEST_WIDTH_DP = 600;

    /**
     * Cache for getMaxTextureSize: -1 means not measured yet, and any positive value is returned
     * as is. It is read and written only inside that synchronized method.
     */
    private static int maxTextureSize = -1;

    private static DisplayMetrics metrics() {
        Context context = ApplicationHelper.getContext();
        // The system resources stand in when there is no Application context, so early calls still
        // get a density.
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5, which rounds to 28.
        return Math.round(dp * metrics().density);
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int toPx(float dp) {
        return dpToPx(dp);
    }

    public static int toPx(int dp) {
        return dpToPx((float) dp);
    }

    public static int pxToDp(float px) {
        // Rounds the same way: 28px at density 2.75 gives 10.18, so 10.
        return Math.round(px / metrics().density);
    }

    public static int pxToDp(int px) {
        return pxToDp((float) px);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenW() {
        return getScreenWidth();
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /** The smallest side of the screen in dp. */
    public static int getScreenSize() {
        DisplayMetrics metrics = metrics();
        // Divides the shorter pixel side by the density: 1080x2340 at density 3 gives 360.
        return Math.round(Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density);
    }

    /** Pixels per dp along x: screen coordinates divided by it give dp. */
    public static float scaleX() {
        return metrics().density;
    }

    /** Pixels per dp along y. */
    public static float scaleY() {
        return metrics().density;
    }

    public static boolean isPad() {
        // Because the shorter side is used, rotation does not change the answer: 360dp counts as a
        // phone and 800dp as a tablet.
        return getScreenSize() >= PAD_SMALLEST_WIDTH_DP;
    }

    public static int getStatusBarHeight() {
        return dimenByName("status_bar_height");
    }

    public static int getNavigationBarHeight() {
        return dimenByName("navigation_bar_height");
    }

    private static int dimenByName(String name) {
        Resources resources = ApplicationHelper.getContext() != null
                ? ApplicationHelper.getContext().getResources() : Resources.getSystem();
        // getIdentifier returns 0 when the framework has no dimen of that name, and the height is
        // then 0.
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Whether the window of the view leaves room for a navigation bar below the content. */
    public static boolean hasNavigationBar(View view) {
        WindowManager windowManager = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return false;
        }
        Display display = windowManager.getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        // The real size includes system decorations, while getSize gives only the area left to
        // apps. A gap on either axis counts, so a bar at the side in landscape is also detected.
        return real.y > usable.y || real.x > usable.x;
    }

    /** The largest texture side that GL allows on this device (2048 when it cannot be read). */
    public static synchronized int getMaxTextureSize() {
        // Measured once; later calls return the cached value without touching EGL.
        if (maxTextureSize > 0) {
            return maxTextureSize;
        }
        int size = 0;
        try {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            // GL queries need a current context, so a minimal one is built from the default
            // display, the first matching config and a 1x1 pbuffer surface.
            egl.eglInitialize(display, new int[2]);
            int[] configCount = new int[1];
            EGLConfig[] configs = new EGLConfig[1];
            egl.eglChooseConfig(display, new int[]{EGL10.EGL_NONE}, configs, 1, configCount);
            if (configCount[0] > 0) {
                EGLContext context = egl.eglCreateContext(display, configs[0], EGL10.EGL_NO_CONTEXT, null);
                EGLSurface surface = egl.eglCreatePbufferSurface(display, configs[0],
                        new int[]{EGL10.EGL_WIDTH, 1, EGL10.EGL_HEIGHT, 1, EGL10.EGL_NONE});
                egl.eglMakeCurrent(display, surface, surface, context);
                int[] value = new int[1];
                GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, value, 0);
                size = value[0];
                // Unbinds and destroys the temporary surface and context before the display is
                // terminated, so nothing stays current on this thread.
                egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                egl.eglDestroySurface(display, surface);
                egl.eglDestroyContext(display, context);
            }
            egl.eglTerminate(display);
        } catch (Throwable ignored) {
            // Any failure, including errors thrown by EGL, leads to the default below.
            size = 0;
        }
        // A zero result (no config found, or a failure) stores 2048, so the measurement is never
        // retried.
        maxTextureSize = size > 0 ? size : 2048;
        return maxTextureSize;
    }
}
