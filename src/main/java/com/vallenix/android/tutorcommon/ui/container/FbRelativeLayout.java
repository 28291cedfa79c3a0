/*
 * A RelativeLayout with the same init and applyTheme hooks, id-based text helpers and optional
 * two-pass AspectRatio measuring. It also has an initAttrs hook, which gets the layout's own
 * AttributeSet when one is given. Without one, it gets the AttributeSet of each child inflated
 * into the layout instead.
 */
package com.vallenix.android.tutorcommon.ui.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.theme.IThemable;
import com.vallenix.android.tutorcommon.theme.ThemePlugin;
import com.vallenix.android.tutorcommon.theme.ThemeUtils;
import com.vallenix.android.tutorcommon.ui.AspectRatio;

public class FbRelativeLayout extends RelativeLayout implements IThemable {

    private AspectRatio ratio;

	/**
	 * Set by init when the constructor received attrs; once true, generateLayoutParams no longer
	 * calls initAttrs.
	 */
	private boolean initAttrs = false;

	public FbRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context, LayoutInflater.from(context), attrs);
        this.applyTheme();
	}

	public FbRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context, LayoutInflater.from(context), attrs);
        this.applyTheme();
	}

	public FbRelativeLayout(Context context) {
		super(context);
		this.init(context, LayoutInflater.from(context), null);
        this.applyTheme();
	}

	/**
	 * The flag is set before initAttrs runs, so later child inflation skips the hook.
	 */
	protected void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
		if (attrs != null) {
			initAttrs = true;
			initAttrs(attrs);
		}
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		if (!initAttrs) {
			initAttrs(attrs);
		}
		return super.generateLayoutParams(attrs);
	}

	/**
	 * Empty hook; see init and generateLayoutParams for when it is called and with which
	 * AttributeSet.
	 */
	protected void initAttrs(AttributeSet attrs) {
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

	protected TextView textView(int viewId) {
		return (TextView) findViewById(viewId);
	}

    public void setRatio(AspectRatio ratio) {
        this.ratio = ratio;
    }

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The first pass measures with the parent's specs; a set ratio then supplies specs for a
		// second pass that replaces the first result.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (this.ratio != null) {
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
