/*
 * A WebView subclass that installs its own chrome client when attached, keeps a caller-set title
 * in place of the page title, and forwards vertical scroll offsets to one optional listener. It
 * also shows JavaScript alert text in a dialog, settling the pending JsResult from either the
 * dialog's confirm listener or its cancel listener.
 */
package com.vallenix.tutor.module.webinterface.browser;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.vallenix.tutor.common.helper.ContextHelper;
import com.vallenix.tutor.common.helper.DialogHelper;

public class BrowserView extends WebView
{
    ContextHelper helper = ContextHelper.from(this);

    private String title;

    private OnScrollChangedCallback scrollChangedCallback;

    /**
     * Shows a JS alert message in a dialog; confirming or cancelling it completes the given result.
     */
    static void showJsAlert(BrowserView view, String message, JsResult result)
    {
        // The Activity comes from the parent view's context, so the view must be attached to a
        // parent whose context is an Activity when the alert fires.
        Activity context = (Activity) ((View) view.getParent()).getContext();
        if (context != null)
        {
            // Both listeners get the same view and result, so the result is settled whether the
            // user confirms or dismisses the dialog.
            DialogHelper.showDialog(context, (CharSequence) null, (CharSequence) message, new AlertConfirmListener(view, result), true)
                    .setOnCancelListener(new AlertCancelListener(view, result));
        }
    }

    public BrowserView(Context context)
    {
        super(context);
    }

    public BrowserView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public BrowserView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // A new chrome client is set on every attach, replacing whatever client was set before.
        setWebChromeClient(new BrowserChromeClient(this));
        if (Build.VERSION.SDK_INT < 18)
        {
            // Below API 18 the WebView's built-in password saving is switched off.
            getSettings().setSavePassword(false);
        }

        // Samsung devices on API 18 render with software layers.
        boolean isSumsung = Build.MANUFACTURER != null && Build.MANUFACTURER.equals("samsung");
        boolean isVersion18 = Build.VERSION.SDK_INT == 18;
        // Software layers are used only when the manufacturer check and the exact API 18 check
        // both pass; other devices keep their default layer type.
        if (isSumsung && isVersion18)
        {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public String getTitle()
    {
        // Returns only what setTitle stored, not the loaded page's title, so it is null until
        // setTitle is called.
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedCallback != null)
        {
            // Only the new vertical offset is passed on; horizontal and previous offsets are
            // dropped.
            scrollChangedCallback.onScrolled(t);
        }
    }

    public void setOnScrollChangedCallback(final OnScrollChangedCallback onScrollChangedCallback)
    {
        this.scrollChangedCallback = onScrollChangedCallback;
    }

    public interface OnScrollChangedCallback
    {
        void onScrolled(int y);
    }
}
