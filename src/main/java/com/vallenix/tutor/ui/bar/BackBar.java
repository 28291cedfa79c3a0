/*
 * A navigation bar with a back button and an optional title taken from the tutor_tTitleText XML
 * attribute. initAttrs stores the title resource id, and afterInflate needs that value to be set
 * before it runs, so it can put the title on the bar. The layout, left and title ids come from the
 * hook methods, and the left view closes the screen through OnBackClickListener.
 */
package com.vallenix.tutor.ui.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.ui.bar.NavigationBar;
import com.vallenix.android.tutorcommon.ui.listener.OnBackClickListener;
import com.vallenix.tutor.R;

public class BackBar extends NavigationBar {
    
    /**
     * 0 means no title attribute was given, so none is set after inflation.
     */
    private int titleResId;

    public BackBar(Context context) {
        super(context);
    }

    public BackBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BackBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {
        super.initAttrs(attrs);
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.tutor_TitleBar, 0, 0);
        if (array.hasValue(R.styleable.tutor_TitleBar_tutor_tTitleText)) {
            // The 0 fallback matches the no-title value tested in afterInflate.
            titleResId = array.getResourceId(R.styleable.tutor_TitleBar_tutor_tTitleText, 0);
        }
        // Recycling must come after the last read from the TypedArray.
        array.recycle();
    }

    @Override
    protected void afterInflate() {
        super.afterInflate();
        if (titleResId != 0) {
            setTitle(titleResId);
        }
        // leftView is the view found under getLeftId's id.
        leftView.setOnClickListener(new OnBackClickListener(getContext()));
    }

    @Override
    protected int layoutId() {
        return R.layout.tutor_view_back_bar;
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
    }

}
