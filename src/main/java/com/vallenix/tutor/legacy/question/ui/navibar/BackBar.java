/*
 * Navigation bar with a back action on its left view and a title taken from the tutor_tTitleText
 * XML attribute or set later through setTitle. parseAttributes records the title resource id, and
 * initViews applies it and wires the left view's click handler.
 */
package com.vallenix.tutor.legacy.question.ui.navibar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.ui.listener.OnBackClickListener;
import com.vallenix.tutor.legacy.common.ui.navibar.NavigationBar;
import com.bramenia.android.tutor.legacy.R;

public class BackBar extends NavigationBar {
    /**
     * Resource id of the XML title; 0 means none was given, and initViews then leaves the title
     * alone.
     */
    private int titleTextResId;

    public BackBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BackBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackBar(Context context) {
        super(context);
    }

    @Override
    protected final void parseAttributes(AttributeSet attrs) {
        super.parseAttributes(attrs);
        // The TypedArray must be recycled after reading, which is done below whether or not the
        // attribute is present.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.tutor_legacy_TitleBar, 0, 0);
        if (ta.hasValue(R.styleable.tutor_legacy_TitleBar_tutor_tTitleText)) {
            this.titleTextResId = ta.getResourceId(R.styleable.tutor_legacy_TitleBar_tutor_tTitleText, 0);
        }
        ta.recycle();
    }

    @Override
    protected final void initViews() {
        super.initViews();
        if (this.titleTextResId != 0) {
            setTitle(this.titleTextResId);
        }
        this.leftView.setOnClickListener(new OnBackClickListener(getContext()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tutor_legacy_view_back_bar;
    }

    @Override
    protected int getLeftId() {
        return R.id.tutor_checked_left;
    }

    @Override
    protected int getTitleId() {
        return R.id.tutor_text_title;
    }

    /**
     * Both overloads cast titleView, so the view behind getTitleId must be a TextView.
     */
    public void setTitle(String title) {
        ((TextView) this.titleView).setText(title);
    }

    public void setTitle(int strId) {
        ((TextView) this.titleView).setText(strId);
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
    }
}
