/*
 * Keeps the root content view of a translucent-status-bar activity sized to the area left visible
 * above the soft keyboard. assistActivity must run first. It measures the navigation bar, takes
 * the first child of android.R.id.content, registers a LayoutListener on it and keeps that child's
 * FrameLayout params. On each global layout, the listener captures the first measured height as
 * fullHeight and calls possiblyResizeChildOfContent. That method compares the visible frame's
 * bottom with the root view height and sets the params height to either the visible part or
 * fullHeight. Each instance method only builds an AspectJ JoinPoint and passes
 * TutorAspect.weaveTutor a closure that runs its static overload, where the logic lives.
 */
package com.bramenia.tutor.module.webview.exampic;

import android.annotation.SuppressLint;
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

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.util.StatusBarUtils;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Android Bug 5497解决方案，适用于解决全屏WebView中出现面板挤压内容的问题
 */
public class AndroidBug5497Workaround {

    /**
     * Static join point descriptions, one per wrapped method, built once at class load and shared
     * by every instance.
     */
    private static JoinPoint.StaticPart assistActivityPoint;
    private static JoinPoint.StaticPart resizePoint;
    private static JoinPoint.StaticPart usableHeightPoint;
    private static JoinPoint.StaticPart navBarHeightPoint;
    private static JoinPoint.StaticPart hasNavBarPoint;
    private static JoinPoint.StaticPart dimensionPoint;

    /**
     * First child of the activity's content frame; it stays null until assistActivity runs, and
     * the layout code dereferences it.
     */
    View rootContent;
    /**
     * Height of rootContent at its first global layout, restored whenever the keyboard is judged
     * closed.
     */
    int fullHeight;
    /**
     * Cleared by LayoutListener right after it captures fullHeight, so the capture happens only
     * once.
     */
    boolean firstLayout = true;
    /**
     * Navigation bar height in pixels for the orientation current at assistActivity time, or 0
     * when no bar is detected.
     */
    private int navBarHeight;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Visible bottom at the last resize; it starts at 0, so the first layout with a nonzero bottom
     * always recomputes the height.
     */
    private int previousHeight;
    /**
     * rootContent's own params object, cast to FrameLayout.LayoutParams; its height is changed in
     * place and then requestLayout is called.
     */
    private FrameLayout.LayoutParams contentLayoutParams;

    static {
        initJoinPoints();
    }

    /**
     * 初始化JoinPoint
     */
    private static void initJoinPoints() {
        // Each static part records, as strings, the method's modifiers, name, declaring type,
        // parameter types and names, and return type.
        Factory factory = new Factory("AndroidBug5497Workaround.java", AndroidBug5497Workaround.class);

        assistActivityPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "assistActivity",
                        "com.bramenia.tutor.module.webview.helper.AndroidBug5497Workaround",
                        "android.app.Activity", "activity", "", "void"),
                39);

        resizePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "possiblyResizeChildOfContent",
                        "com.bramenia.tutor.module.webview.helper.AndroidBug5497Workaround", "", "", "", "void"),
                65);

        usableHeightPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "computeUsableHeight",
                        "com.bramenia.tutor.module.webview.helper.AndroidBug5497Workaround", "", "", "", "int"),
                97);

        navBarHeightPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getNavigationBarHeight",
                        "com.bramenia.tutor.module.webview.helper.AndroidBug5497Workaround",
                        "android.content.Context", "context", "", "int"),
                108);

        hasNavBarPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "hasNavBar",
                        "com.bramenia.tutor.module.webview.helper.AndroidBug5497Workaround",
                        "android.content.Context", "context", "", "boolean"),
                124);

        dimensionPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getInternalDimensionSize",
                        "com.bramenia.tutor.module.webview.helper.AndroidBug5497Workaround",
                        "android.content.res.Resources:java.lang.String", "res:key", "", "int"),
                161);
    }

    /**
     * 添加全局Layout监听
     *
     * @param activity 监听的Activity
     */
    public void assistActivity(Activity activity) throws Throwable {
        // The state order this, activity, join point must match the order in which
        // AssistActivityClosure casts the array.
        JoinPoint joinPoint = Factory.makeJP(assistActivityPoint, this, this, activity);
        TutorAspect aspect = TutorAspect.getInstance();
        Object[] state = {this, activity, joinPoint};
        aspect.weaveTutor(new AssistActivityClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void assistActivity(AndroidBug5497Workaround aspectObject, Activity activity, JoinPoint joinPoint)
            throws Throwable {
        // Does nothing for a null or finishing activity, or when the window's status bar is not
        // translucent.
        if (activity == null || activity.isFinishing() || !StatusBarUtils.isTranslucentStatusBar(activity.getWindow())) {
            return;
        }

        // Measured before the listener is registered, because the resize step reads navBarHeight
        // on every layout.
        aspectObject.navBarHeight = aspectObject.getNavigationBarHeight(activity);

        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        aspectObject.rootContent = content.getChildAt(0);
        aspectObject.layoutListener = new LayoutListener(aspectObject);

        aspectObject.rootContent.getViewTreeObserver().addOnGlobalLayoutListener(aspectObject.layoutListener);

        // This must be set before the first global layout callback, since
        // possiblyResizeChildOfContent writes its height.
        aspectObject.contentLayoutParams =
                (FrameLayout.LayoutParams) aspectObject.rootContent.getLayoutParams();
    }

    /**
     * 调整rootContent的大小
     */
    final void possiblyResizeChildOfContent() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(resizePoint, this, this);
        TutorAspect aspect = TutorAspect.getInstance();
        // The state here is only this and the join point, matching ResizeClosure.
        Object[] state = {this, joinPoint};
        aspect.weaveTutor(new ResizeClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void possiblyResizeChildOfContent(AndroidBug5497Workaround aspectObject, JoinPoint joinPoint)
            throws Throwable {
        int usableHeightNow = aspectObject.computeUsableHeight();
        // Work is skipped while the visible bottom is unchanged, so repeated layout passes do not
        // keep requesting layout.
        if (usableHeightNow != aspectObject.previousHeight) {
            // On Lollipop and later the navigation bar height is subtracted from the root height.
            // Example: root 1920 and bar 96 give 1824.
            int usableHeightSansKeyboard =
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                            aspectObject.rootContent.getRootView().getHeight() - aspectObject.navBarHeight :
                            aspectObject.rootContent.getRootView().getHeight());

            int heightDifference = usableHeightSansKeyboard - usableHeightNow;

            // A gap larger than a quarter of the height counts as an open keyboard. Example: a
            // bottom of 1000 gives 824 > 1824/4 = 456, so the height becomes 1824 - 824 = 1000; a
            // gap of 456 or less restores fullHeight.
            boolean keyboardOpened = heightDifference > (usableHeightSansKeyboard / 4);
            if (keyboardOpened) {
                // This difference always equals usableHeightNow, the visible bottom.
                aspectObject.contentLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                aspectObject.contentLayoutParams.height = aspectObject.fullHeight;
            }

            aspectObject.rootContent.requestLayout();
            // Updated only after the new height is applied, so the next call compares against this
            // bottom.
            aspectObject.previousHeight = usableHeightNow;
        }
    }

    /**
     * 计算有效高度
     *
     * @return 有效高度
     */
    private int computeUsableHeight() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(usableHeightPoint, this, this);
        TutorAspect aspect = TutorAspect.getInstance();
        Object[] state = {this, joinPoint};
        // Conversions.intValue unboxes the Integer that the closure returns.
        return Conversions.intValue(aspect.weaveTutor(new UsableHeightClosure(state).linkClosureAndJoinPoint(69648)));
    }

    static final int computeUsableHeight(AndroidBug5497Workaround aspectObject, JoinPoint joinPoint) {
        Rect r = new Rect();
        aspectObject.rootContent.getWindowVisibleDisplayFrame(r);
        // The bottom of the visible frame is used, not its height, so any space above the frame's
        // top still counts as usable.
        return r.bottom;
    }

    /**
     * 获取虚拟按键高度
     *
     * @param context Context
     * @return 虚拟按键高度
     */
    @TargetApi(14)
    private int getNavigationBarHeight(Context context) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(navBarHeightPoint, this, this, context);
        TutorAspect aspect = TutorAspect.getInstance();
        Object[] state = {this, context, joinPoint};
        // Same wrapping as the other methods; the state is this, context, join point, matching
        // NavigationBarHeightClosure.
        return Conversions.intValue(
                aspect.weaveTutor(new NavigationBarHeightClosure(state).linkClosureAndJoinPoint(69648)));
    }

    static final int getNavigationBarHeight(AndroidBug5497Workaround aspectObject, Context context,
                                             JoinPoint joinPoint) throws Throwable {
        int result = 0;
        Resources resources = context.getResources();

        // Returns 0 when no bar is detected. Portrait uses the framework's portrait dimen, and any
        // other orientation uses the landscape one.
        if (aspectObject.hasNavBar(context)) {
            int orientation = resources.getConfiguration().orientation;
            result = (orientation == Configuration.ORIENTATION_PORTRAIT
                    ? aspectObject.getInternalDimensionSize(resources, "navigation_bar_height")
                    : aspectObject.getInternalDimensionSize(resources, "navigation_bar_height_landscape"));
        }
        return result;
    }

    /**
     * 判断是否存在虚拟按键
     *
     * @param context Context
     * @return 是否拥有虚拟按键
     */
    @TargetApi(14)
    private boolean hasNavBar(Context context) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(hasNavBarPoint, this, this, context);
        TutorAspect aspect = TutorAspect.getInstance();
        Object[] state = {this, context, joinPoint};
        // Conversions.booleanValue unboxes the Boolean that HasNavBarClosure returns.
        return Conversions.booleanValue(
                aspect.weaveTutor(new HasNavBarClosure(state).linkClosureAndJoinPoint(69648)));
    }

    static final boolean hasNavBar(AndroidBug5497Workaround aspectObject, Context context, JoinPoint joinPoint) {
        Resources res = context.getResources();
        // The framework's config_showNavigationBar boolean comes first. getIdentifier gives 0 when
        // it is absent, which leads to the menu key check below.
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        //判断系统中是否存在虚拟按键
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            // this device model keeps the system resource value
            if ("samsung".equals(Build.BRAND) && "SM-A9100".equals(Build.MODEL)) {
                return hasNav;
            } else {
                // On KitKat and later, the qemu.hw.mainkeys system property overrides the
                // resource: "1" means no bar and "0" means a bar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    String navBarOverride = null;
                    try {
                        // SystemProperties is hidden API, so it is reached by reflection. Any
                        // failure leaves navBarOverride null and keeps the resource value.
                        @SuppressLint("PrivateApi") Class c = Class.forName("android.os.SystemProperties");
                        //noinspection unchecked
                        Method m = c.getDeclaredMethod("get", String.class);
                        m.setAccessible(true);
                        navBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
                    } catch (Throwable e) {
                        // Ignore
                    }
                    // TextUtils.equals accepts null. Null or any value other than "1" or "0"
                    // leaves hasNav unchanged.
                    if (TextUtils.equals("1", navBarOverride)) {
                        hasNav = false;
                    } else if (TextUtils.equals("0", navBarOverride)) {
                        hasNav = true;
                    }
                }
                return hasNav;
            }
        } else { // 不存在则通过检测物理按键判断
            // Without the resource, a bar is assumed exactly when the device reports no permanent
            // menu key.
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    /**
     * 获取系统虚拟按键Dimension
     *
     * @param res Resources
     * @param key 虚拟按键Key
     * @return Dimension
     */
    private int getInternalDimensionSize(Resources res, String key) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(dimensionPoint, this, this, res, key);
        TutorAspect aspect = TutorAspect.getInstance();
        Object[] state = {this, res, key, joinPoint};
        // The four-element state this, res, key, join point matches DimensionClosure's casts.
        return Conversions.intValue(aspect.weaveTutor(new DimensionClosure(state).linkClosureAndJoinPoint(69648)));
    }

    static final int getInternalDimensionSize(AndroidBug5497Workaround aspectObject, Resources res, String key,
                                               JoinPoint joinPoint) {
        int result = 0;
        // getIdentifier returns 0 for an unknown name, so a missing key yields 0 rather than an
        // exception.
        int resourceId = res.getIdentifier(key, "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
