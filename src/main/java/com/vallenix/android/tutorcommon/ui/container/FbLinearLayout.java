/*
 * A LinearLayout with the same construction order, init then applyTheme, both empty hooks. It has
 * the same id-based text helpers, plus an optional AspectRatio. When a ratio is set, measuring
 * runs twice: once with the parent's specs, then again with specs the ratio derives from this
 * view.
 */
package com.vallenix.android.tutorcommon.ui.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.theme.IThemable;
import com.vallenix.android.tutorcommon.theme.ThemePlugin;
import com.vallenix.android.tutorcommon.theme.ThemeUtils;
import com.vallenix.android.tutorcommon.ui.AspectRatio;

public class FbLinearLayout extends LinearLayout implements IThemable {
    /**
     * Null leaves measuring to LinearLayout alone.
     */
    private AspectRatio ratio;

	/**
	 * Subclass overrides of init and applyTheme run here, before the subclass's field
	 * initializers.
	 */
	public FbLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context, LayoutInflater.from(context), attrs);
        this.applyTheme();
	}

	public FbLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context, LayoutInflater.from(context), attrs);
        this.applyTheme();
	}

	public FbLinearLayout(Context context) {
		super(context);
		this.init(context, LayoutInflater.from(context), null);
        this.applyTheme();
	}

	protected void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
	}

	/**
	 * Throws NullPointerException for a missing id and ClassCastException for a view that is not a
	 * TextView.
	 */
	protected void setText(int viewId, int resId) {
		this.textView(viewId).setText(resId);
	}

	protected void setText(int viewId, String text) {
		this.textView(viewId).setText(text);
	}

	protected EditText editText(int viewId) {
		return (EditText) findViewById(viewId);
	}

	public TextView textView(int viewId) {
		return (TextView) findViewById(viewId);
	}

    /**
     * Only stores the ratio, which is used on the next measure pass; no layout is requested here.
     */
    public void setRatio(AspectRatio ratio) {
        this.ratio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first pass sets a measured size before the ratio is consulted.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (this.ratio != null) {
            // Returns the width spec at index 0 and the height spec at index 1; the second pass
            // overwrites the first measured size.
            int[] sizeSpec = this.ratio.makeMeasureSpec(this);
            super.onMeasure(sizeSpec[0], sizeSpec[1]);
        }
    }

    @Override
    public boolean isThemeEnable() {
        return ThemeUtils.isThemeEnable(this.getContext());
    }

    @Override
    public void applyTheme() {
    }

    @Override
    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }
}
