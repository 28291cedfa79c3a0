/*
 * Collects view helpers: toasts, visibility changes, text sizes and unit conversion, window
 * brightness and keep-screen-on flags, bitmaps with drawn text, and overlay views for tips and
 * progress. Toast overloads without a Context use FbRuntime's current activity and show only in
 * the foreground on the main thread. Overloads that take a Context show directly. Tip and progress
 * overlays are found in a container by fixed ids, so showing reuses an existing overlay and
 * dismissing removes it.
 */
package com.vallenix.android.tutorcommon.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.DeviceConfig;
import com.vallenix.android.tutorcommon.FbApplication;
import com.vallenix.android.tutorcommon.FbRuntime;
import com.vallenix.android.tutorcommon.R;
import com.vallenix.android.tutorcommon.activity.FbActivity;
import com.vallenix.android.tutorcommon.theme.ThemePlugin;
import com.vallenix.android.tutorcommon.ui.EmptyView;
import com.vallenix.android.tutorcommon.ui.FbToast;
import com.vallenix.android.tutorcommon.ui.TransparentProgressView;

public class UIUtils {
    /**
     * These fixed ids let the show, dismiss and isProgressViewShowing methods find an overlay that
     * an earlier call added.
     */
    private static final int ID_TIP_VIEW = R.id.tutor_view_tip;
    private static final int ID_PROGRESS_VIEW = R.id.tutor_view_progress;

    /**
     * Keeps maxLength-1 characters and appends "...". Example: "abcdefgh" with 5 gives "abcd...".
     * If text is longer than maxLength and maxLength is 0, substring throws.
     */
    public static String ellipsizeString(String text, int maxLength) {
        if (text.length() > maxLength) {
            return text.substring(0, maxLength - 1) + "...";
        }
        return text;
    }

    // set content and cursor
    public static void setTextAndCursor(EditText text, String content){
        text.setText(content);
        // Puts the cursor after the last character of the new content.
        text.setSelection(content.length());
    }

    public static void toast(int resId, Object... args) {
        // Formats the resource string with args, then takes the foreground-filtered String path
        // with duration 1500.
        toast(FbApplication.getInstance().getString(resId, args));
    }

    public static void toast(int resId) {
        // Resolves to toast(int, int), not the varargs overload, because Java prefers a
        // non-varargs match.
        toast(resId, 1500);
    }

    public static void toast(int resId, boolean useDialog) {
        // Resolves to toast(int, int, boolean), which goes through the foreground filter.
        toast(resId, 1500, useDialog);
    }

    public static void toast(String text) {
        toast(text, 1500);
    }

    public static void toast(String text, boolean useDialog) {
        toast(text, 1500, useDialog);
    }

    /**
     * 展示toast也是有一定的优先级的展示,全局应该只有一个toast在前台,但是由于函数调用本身是异步的,无法保证在相应的时间展示,所以,全局toast函数应该做一个过滤
     * 规则如下: 如果当前应用处于前台,由当前activity展示,如果应用在后台,取消掉这个toast,这样就可以避免toast的跨界展示
     */

    public static void toast(Context context, int resId) {
        toast(context, resId, 1500);
    }

    public static void toast(Context context, int resId, boolean useDialog) {
        toast(context, resId, 1500, useDialog);
    }

    /**
     * The Context overloads skip the foreground and main-thread check and show immediately.
     */
    public static void toast(Context context, int resId, int duration) {
        FbToast.makeText(context, resId, duration).show();
    }

    public static void toast(Context context, int resId, int duration, boolean useDialog) {
        FbToast.makeDialog(context, resId, duration, useDialog).show();
    }

    public static void toast(Context context, String text) {
        toast(context, text, 1500);
    }

    public static void toast(Context context, String text, boolean useDialog) {
        toast(context, text, 1500, useDialog);
    }


    public static void toast(Context context, String text, int duration) {
        FbToast.makeText(context, text, duration).show();
    }

    public static void toast(Context context, String text, int duration, boolean useDialog) {
        FbToast.makeDialog(context, text, duration, useDialog).show();
    }

    /**
     * A toast requested in the background or off the main thread is dropped, not posted later.
     */
    public static void toast(String text, int duration) {
        FbActivity activity = FbRuntime.getInstance().getCurrentActivity();
        if (FbRuntime.getInstance().isCurrentlyForeground() &&
                isUiThread()) {
            FbToast.makeText(activity, text, duration).show();
        }
    }

    public static void toast(String text, int duration, boolean useDialog) {
        FbActivity activity = FbRuntime.getInstance().getCurrentActivity();
        if (FbRuntime.getInstance().isCurrentlyForeground() &&
                isUiThread()) {
            FbToast.makeDialog(activity, text, duration, useDialog).show();
        }
    }

    public static void toast(int resId, int duration) {
        // Resolves the string with the application instance before filtering.
        toast(FbApplication.getInstance().getString(resId), duration);
    }

    public static void toast(int resId, int duration, boolean useDialog) {
        toast(FbApplication.getInstance().getString(resId), duration, useDialog);
    }

    /**
     * A null view is ignored. GONE frees the layout space, while INVISIBLE below keeps it.
     */
    public static void hideView(View v) {
        if (v != null){
            v.setVisibility(View.GONE);
        }
    }

    public static void invisibleView(View v){
        if(v != null){
            v.setVisibility(View.INVISIBLE);
        }
    }

    public static void showView(View v) {
        if (v != null) {
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The view must not be null. The pressed state is set at once so it can be drawn. Clearing it
     * and performClick run later, from the view's message queue.
     */
    public static void clickView(final View v) {
        v.setPressed(true);
        v.post(new Runnable() {
            @Override
            public void run() {
                v.setPressed(false);
                v.performClick();
            }
        });
    }

    public static void setTextSizeById(TextView textView, int id) {
        // getDimension already returns pixels, so the size is applied in px units to avoid scaling
        // it twice.
        setTextSize(textView, textView.getResources().getDimension(id));
    }

    public static void setTextSizeBySp(TextView textView, int sp) {
        setTextSize(textView, UIUtils.sp2pix(sp));
    }

    public static void setTextSize(TextView textView, float size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public static int dip2pix(int dip) {
        // The result is truncated toward zero. Example: 3 dip at density 1.5 is 4.5, which becomes
        // 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, DeviceConfig.getInstance().getDisplayMetrics());
    }

    // convert pix to dip
    public static int pix2dip(int pix) {
        float scale = DeviceConfig.getInstance().getDisplayMetrics().density;
        // Truncates the result. Example: 10 px at density 3 gives 3.
        return (int) (pix / scale);
    }

    public static int sp2pix(int sp) {
        DisplayMetrics metrics = DeviceConfig.getInstance().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics);
    }

    /**
     * Does nothing when there is no current activity. animations is a transition constant passed
     * to setTransition. The transaction is committed even when no fragment has the tag.
     */
    public static void removeFragmentWithAnimation(String tag, int animations) {
        FbActivity activity = FbRuntime.getInstance().getCurrentActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(animations);
            Fragment f = fragmentManager.findFragmentByTag(tag);
            if (f != null) {
                transaction.remove(f);
            }
            transaction.commit();
        }
    }

    public static void setWindowBrightness(Activity activity, float screenBrightness) {
        Window window = activity.getWindow();
        setWindowBrightness(window, screenBrightness);
    }

    public static void setWindowBrightness(Window window, float screenBrightness) {
        WindowManager.LayoutParams lp = window.getAttributes();
        // Values 0 to 1 override the screen brightness for this window. A negative value returns
        // control to the system setting.
        lp.screenBrightness = screenBrightness;
        window.setAttributes(lp);
    }

    /**
     * The bitmap is sized to the text bounds plus the drawable's own padding plus the extra
     * padding. Example: text bounds 40x20, drawable padding 5 on each side and bottomPadding 4
     * give a 50x34 bitmap.
     */
    public static Bitmap createTextBitmap(Drawable drawable, String text, int textColor, int size, int topPadding, int rightPadding, int bottomPadding, int leftPadding) {
        Paint textPaint = new Paint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(size);
        Rect drawablePadding = new Rect();
        Rect textBound = new Rect();
        drawable.getPadding(drawablePadding);
        textPaint.getTextBounds(text, 0, text.length(), textBound);
        int width = textBound.width() + drawablePadding.left + drawablePadding.right + leftPadding + rightPadding;
        int height = textBound.height() + drawablePadding.top + drawablePadding.bottom + topPadding + bottomPadding;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The drawable bounds are inset by the extra padding on each side.
        drawable.setBounds(leftPadding, topPadding, width - rightPadding, height - bottomPadding);
        drawable.draw(canvas);
        // textBound.top is negative (above the baseline), so subtracting it moves the baseline
        // down. This places the text's top-left at the inner padding corner.
        canvas.translate(drawablePadding.left + leftPadding - textBound.left, drawablePadding.top + topPadding - textBound.top);
        canvas.drawText(text, 0, 0, textPaint);
        return bitmap;
    }

    public static void setScreenOnFlag(Activity activity) {
        setScreenOnFlag(activity.getWindow());
    }

    public static void setScreenOnFlag(Window window) {
        // The screen stays on while this window is visible, until clearScreenOnFlag removes the
        // flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void clearScreenOnFlag(Activity activity) {
        clearScreenOnFlag(activity.getWindow());
    }

    public static void clearScreenOnFlag(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Returns window coordinates. It uses the measured width, so it gives the left edge before the
     * view is measured.
     */
    public static int getLocationCenterX(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int centerX = location[0] + (view.getMeasuredWidth() / 2);
        return centerX;
    }

    public static void showEmptyView(ViewGroup container, CharSequence text) {
        // The empty view is the tip view with its image shown.
        showTipView(container, text, true);
    }

    public static void showEmptyView(ViewGroup container, CharSequence text, boolean showImage) {
        showTipView(container, text, showImage);
    }

    public static void dismissEmptyView(ViewGroup container) {
        dismissTipView(container);
    }

    public static void showTipView(ViewGroup container, CharSequence text, boolean showImage) {
        // The cast expects the view with this id to be an EmptyView. An existing one is brought to
        // the front and shown; otherwise a full-size EmptyView is added. renderTip updates it
        // either way.
        EmptyView view = (EmptyView) container.findViewById(ID_TIP_VIEW);
        if (view != null) {
            container.bringChildToFront(view);
            view.setVisibility(View.VISIBLE);
        } else {
            view = new EmptyView(container.getContext());
            view.setId(ID_TIP_VIEW);
            container.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        view.renderTip(text, showImage);
    }

    public static void dismissTipView(ViewGroup container) {
        View view = container.findViewById(ID_TIP_VIEW);
        if (view != null) {
            // The view is removed rather than hidden, so the next show adds a fresh one.
            container.removeView(view);
        }
    }

    public static void showProgressView(ViewGroup container) {
        showProgressView(container, null);
    }

    public static void showProgressView(ViewGroup container, String text) {
        View progress = container.findViewById(ID_PROGRESS_VIEW);
        if (progress != null) {
            container.bringChildToFront(progress);
            progress.setVisibility(View.VISIBLE);
        } else {
            progress = new TransparentProgressView(container.getContext());
            progress.setId(ID_PROGRESS_VIEW);
            // The title is set only when the view is created. An existing progress view keeps its
            // earlier title.
            if (text != null) {
                ((TransparentProgressView) progress).setTitle(text);
            }
            container.addView(progress, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The window background color is applied through ThemePlugin on every call, whether the
        // view is new or reused.
        ThemePlugin.getInstance().applyBackgroundColor(container.getContext(), progress, R.color.tutor_bg_window);
    }

    public static void dismissProgressView(ViewGroup container) {
        View progress = container.findViewById(ID_PROGRESS_VIEW);
        if (progress != null) {
            container.removeView(progress);
        }
    }

    public static boolean isProgressViewShowing(ViewGroup container) {
        // Because dismiss removes the view, its presence counts as showing, even if other code hid
        // it.
        return container.findViewById(ID_PROGRESS_VIEW) != null;
    }

    /**
     * Adds a blank footer of the given pixel height to pad the end of the list. Before KitKat,
     * ListView accepts footers only before setAdapter.
     */
    public static void addEmptyFooter(ListView listView, int height) {
        View view = new View(listView.getContext());
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
        listView.addFooterView(view);
    }

    private static boolean isUiThread() {
        Thread currentThread = Thread.currentThread();
        // Compares the calling thread's id with the id of the main looper's thread.
        return currentThread.getId() == Looper.getMainLooper().getThread().getId();
    }
}
