/*
 * A navigation bar that shows a close layout instead of a back layout. It reads an optional title
 * resource from the tutor_tTitleText attribute in initAttrs and applies it in afterInflate, so the
 * attribute step must run before inflation finishes. Its left view uses OnBackClickListener just
 * as BackBar does, and its theme adds a grey background and black title text.
 */
package com.vallenix.tutor.ui.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.theme.IThemable;
import com.vallenix.android.tutorcommon.ui.bar.NavigationBar;
import com.vallenix.android.tutorcommon.ui.listener.OnBackClickListener;
import com.vallenix.tutor.R;

public class CloseBar extends NavigationBar implements IThemable {
    
    /**
     * 0 means the attribute was absent, and then afterInflate leaves the title untouched.
     */
    private int titleResId;

    public CloseBar(Context context) {
        super(context);
    }

    public CloseBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CloseBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {
        super.initAttrs(attrs);
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.tutor_TitleBar, 0, 0);
        if (array.hasValue(R.styleable.tutor_TitleBar_tutor_tTitleText)) {
            titleResId = array.getResourceId(R.styleable.tutor_TitleBar_tutor_tTitleText, 0);
        }
        // Recycled only after the resource id has been read.
        array.recycle();
    }

    @Override
    protected void afterInflate() {
        super.afterInflate();
        if (titleResId != 0) {
            setTitle(titleResId);
        }
        // The close control reuses the back behaviour.
        leftView.setOnClickListener(new OnBackClickListener(getContext()));
    }
    
    @Override
    protected int layoutId() {
        // Only this layout id sets it apart from BackBar.
        return R.layout.tutor_view_close_bar;
    }
    
    @Override
    protected int getLeftId() {
        return R.id.tutor_checked_left;
    }

    @Override
    protected int getTitleId() {
        return R.id.tutor_text_title;
    }
    
    public void setTitle(String text) {
        ((TextView) titleView).setText(text);
    }
    
    public void setTitle(int stringResId) {
        ((TextView) titleView).setText(stringResId);
    }
    
    @Override
    public void applyTheme() {
        super.applyTheme();
        // The base theme is applied first so these two colours win over it.
        getThemePlugin().applyBackgroundColor(this, R.color.tutor_background_grey);
        getThemePlugin().applyTextColor((TextView) titleView, R.color.tutor_text_black);
    }

}
