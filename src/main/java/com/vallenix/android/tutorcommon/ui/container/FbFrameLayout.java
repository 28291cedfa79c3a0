/*
 * A FrameLayout whose constructors each run init and then applyTheme. Both are empty here, so a
 * subclass can override them to build its content and then style it. Protected helpers look up
 * child views by id and cast them to TextView or EditText.
 */
package com.vallenix.android.tutorcommon.ui.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.theme.IThemable;
import com.vallenix.android.tutorcommon.theme.ThemePlugin;
import com.vallenix.android.tutorcommon.theme.ThemeUtils;

public class FbFrameLayout extends FrameLayout implements IThemable {

	/**
	 * init and applyTheme are called from this constructor, so a subclass override of either runs
	 * before that subclass's own field initializers.
	 */
	public FbFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context, LayoutInflater.from(context), attrs);
        this.applyTheme();
	}

	public FbFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context, LayoutInflater.from(context), attrs);
        this.applyTheme();
	}

	public FbFrameLayout(Context context) {
		super(context);
		this.init(context, LayoutInflater.from(context), null);
        this.applyTheme();
	}

	public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
	}

	/**
	 * Throws NullPointerException if no view has this id, and ClassCastException if the view found
	 * is not a TextView.
	 */
	protected void setText(int viewId, int resId) {
		this.textView(viewId).setText(resId);
	}

	protected void setText(int viewId, String text) {
		this.textView(viewId).setText(text);
	}

	/**
	 * An unchecked cast: it returns null when the id is missing and throws when the view is not an
	 * EditText.
	 */
	protected EditText editText(int viewId) {
		return (EditText) findViewById(viewId);
	}

	protected TextView textView(int viewId) {
		return (TextView) findViewById(viewId);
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
