/*
 * Concrete navigation bar with a checkable left and right view and a text title, taken from its
 * own layout and fixed ids. initAttrs reads optional drawables and title text and hides a side
 * whose drawable is missing; afterInflate applies those values and routes both side clicks to a
 * TitleBarDelegate. Callers register the delegate with setDelegate or TitleBarDelegate.delegate,
 * and clicks before that do nothing.
 */
package com.vallenix.android.tutorcommon.ui.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.R;

public class TitleBar extends NavigationBar {
    private int tLeftDrawableId;
    private int tRightDrawableId;
    private String tTitleText;
    /**
     * Receives side click callbacks; null until set.
     */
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
        return R.layout.tutor_view_title_bar;
    }

    @Override
    public void initAttrs(AttributeSet attrs) {
        super.initAttrs(attrs);
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.tutor_TitleBar, 0, 0);
        tLeftDrawableId = array.getResourceId(R.styleable.tutor_TitleBar_tutor_tLeftDrawable, 0);
        tRightDrawableId = array.getResourceId(R.styleable.tutor_TitleBar_tutor_tRightDrawable, 0);
        tTitleText = array.getString(R.styleable.tutor_TitleBar_tutor_tTitleText);
        array.recycle();

        // Runs after the parent read the visibility attributes, so a missing drawable hides that
        // side even if XML asked for it to be visible.
        if (tLeftDrawableId == 0) {
            leftVisible = false;
        }
        if (tRightDrawableId == 0) {
            rightVisible = false;
        }
    }

    @Override
    public int getLeftId() {
        return R.id.tutor_checked_left;
    }

    @Override
    public int getRightId() {
        return R.id.tutor_checked_right;
    }

    @Override
    public int getTitleId() {
        return R.id.tutor_text_title;
    }

    public void setTitle(CharSequence text) {
        // titleView() casts to TextView, so the title view must be present and a TextView.
        titleView().setText(text);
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

    public void renderRight(boolean enabled, boolean checked) {
    	// Sets the right view's enabled and checked states together; the right view must be a
    	// CheckedTextView.
    	rightView().setEnabled(enabled);
    	rightView().setChecked(checked);
    }
    
    @Override
    public void afterInflate() {
    	super.afterInflate();
        // A drawable is applied only when one was set; a 0 id leaves the background from the
        // layout.
        if (tLeftDrawableId != 0) {
        	getThemePlugin().applyBackgroundDrawable(leftView(), tLeftDrawableId);
        }
        if (tRightDrawableId != 0) {
        	getThemePlugin().applyBackgroundDrawable(rightView(), tRightDrawableId);
        }
        // An empty or missing title attribute leaves the layout's text untouched.
        if (!TextUtils.isEmpty(tTitleText)) {
            titleView().setText(tTitleText);
        }
        
        // Both side views must have been found; the listeners read the delegate at click time, so
        // it can be set after inflation.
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
    
    public static abstract class TitleBarDelegate {
    	public abstract void onLeftClick(CheckedTextView leftView);
    	public abstract void onRightClick(CheckedTextView rightView);
    	
    	public void delegate(TitleBar titleBar) {
    		// Registers this delegate on the bar, replacing any earlier one.
    		titleBar.setDelegate(this);
    	}
    }
    
    @Override
    public void applyTheme() {
    	super.applyTheme();
    	// On a theme change, reapplies the side drawables using the ids read from attributes.
    	getThemePlugin().applyBackgroundDrawable(leftView, tLeftDrawableId);
    	getThemePlugin().applyBackgroundDrawable(rightView, tRightDrawableId);
    }
}
