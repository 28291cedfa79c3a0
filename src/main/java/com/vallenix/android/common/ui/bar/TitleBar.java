/*
 * Title bar with checkable left and right buttons and a text title, built on the slot lookup in
 * NavigationBar. initAttrs reads optional background drawables for both buttons and a title
 * string, and hides a button that has no drawable. afterInflate applies the drawables and the
 * title, then wires both buttons to a TitleBarDelegate. The covariant accessors cast the cached
 * views, so the layout must put CheckedTextViews in the side slots and a TextView in the title
 * slot.
 */
package com.vallenix.android.common.ui.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.vallenix.android.common.R;

public class TitleBar extends NavigationBar {
    /**
     * Drawable ids are 0 when unset, and titleText is null when unset.
     */
    private int leftDrawableId, rightDrawableId;
    private String titleText;
    TitleBarDelegate delegate;

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleBar(Context context) {
        super(context);
    }

    @Override
    public int layoutId() {
        return R.layout.view_title_bar;
    }

    @Override
    public void initAttrs(AttributeSet attrs) {
        super.initAttrs(attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBar, 0, 0);
        // attribute indices: left drawable, right drawable, title text
        leftDrawableId = a.getResourceId(1, 0);
        rightDrawableId = a.getResourceId(2, 0);
        titleText = a.getString(3);
        a.recycle();

        // Runs after super has read the XML visibility flags, so a missing drawable overrides them
        // and hides that button.
        if (leftDrawableId == 0) {
            leftVisible = false;
        }
        if (rightDrawableId == 0) {
            rightVisible = false;
        }
    }

    /**
     * Default ids in view_title_bar, used when XML gives no id.
     */
    @Override
    public int getLeftId() {
        return R.id.checked_left;
    }

    @Override
    public int getRightId() {
        return R.id.checked_right;
    }

    @Override
    public int getTitleId() {
        return R.id.text_title;
    }

    public void setTitle(CharSequence title) {
        titleView().setText(title);
    }

    public void setTitle(int resId) {
        ((TextView) titleView).setText(resId);
    }

    @Override
    public TextView titleView() {
        return (TextView) titleView;
    }

    @Override
    public CheckedTextView leftView() {
        return (CheckedTextView) leftView;
    }

    @Override
    public CheckedTextView rightView() {
        return (CheckedTextView) rightView;
    }

    /**
     * Sets enabled and checked state on the right button only.
     */
    public void renderRight(boolean enable, boolean checked) {
        rightView().setEnabled(enable);
        rightView().setChecked(checked);
    }

    /**
     * The listeners check the delegate at click time, so it can be set after inflation or replaced
     * later; with none set, clicks do nothing.
     */
    @Override
    public void afterInflate() {
        super.afterInflate();

        if (leftDrawableId != 0) {
            getThemePlugin().applyBackgroundDrawable(leftView(), leftDrawableId);
        }
        if (rightDrawableId != 0) {
            getThemePlugin().applyBackgroundDrawable(rightView(), rightDrawableId);
        }

        // An empty or missing title attribute leaves the layout's own text unchanged.
        if (!TextUtils.isEmpty(titleText)) {
            titleView().setText(titleText);
        }

        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.onLeftClick(leftView());
                }
            }
        });
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.onRightClick(rightView());
                }
            }
        });
    }

    public void setDelegate(TitleBarDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Calling delegate(bar) registers this object as the bar's only delegate and replaces any
     * earlier one.
     */
    public static abstract class TitleBarDelegate {
        public void delegate(TitleBar bar) {
            bar.setDelegate(this);
        }

        public abstract void onLeftClick(CheckedTextView leftView);

        public abstract void onRightClick(CheckedTextView rightView);
    }
    
    /**
     * Reapplies both button drawables on top of the bar background and title colour set by super.
     */
    @Override
    public void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyBackgroundDrawable(leftView, leftDrawableId);
        getThemePlugin().applyBackgroundDrawable(rightView, rightDrawableId);
    }
}
