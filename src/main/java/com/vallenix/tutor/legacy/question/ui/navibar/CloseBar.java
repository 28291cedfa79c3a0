/*
 * Navigation bar laid out from the close-bar layout, with the same title handling as the back bar.
 * parseAttributes stores the XML title resource id, and initViews applies it when it is non-zero
 * and gives the left view a back click handler. applyTheme adds a themed alternate background and
 * a title text colour on top of the base theme.
 */
package com.vallenix.tutor.legacy.question.ui.navibar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vallenix.tutor.legacy.common.theme.ThemeAware;
import com.vallenix.android.tutorcommon.ui.listener.OnBackClickListener;
import com.vallenix.tutor.legacy.common.ui.navibar.NavigationBar;
import com.bramenia.android.tutor.legacy.R;

public class CloseBar extends NavigationBar implements ThemeAware {
    private int titleTextResId;

    public CloseBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CloseBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CloseBar(Context context) {
        super(context);
    }

    @Override
    protected final void parseAttributes(AttributeSet attrs) {
        super.parseAttributes(attrs);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.tutor_legacy_TitleBar, 0, 0);
        if (ta.hasValue(R.styleable.tutor_legacy_TitleBar_tutor_tTitleText)) {
            // Only stored when the attribute is present, so a bar without it keeps the id at 0 and
            // initViews skips setTitle.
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
        // Uses the same back click handler as the back bar, so only the layout and the theme
        // differ between the two.
        this.leftView.setOnClickListener(new OnBackClickListener(getContext()));
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.tutor_legacy_view_close_bar;
    }

    @Override
    protected int getLeftId() {
        return R.id.tutor_checked_left;
    }

    @Override
    protected int getTitleId() {
        return R.id.tutor_text_title;
    }

    public void setTitle(String title) {
        ((TextView) this.titleView).setText(title);
    }

    public void setTitle(int strId) {
        ((TextView) this.titleView).setText(strId);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // These are applied after the base theme, so they win wherever both set the same property.
        getThemePlugin().setAltBackground(this, R.color.tutor_color_EBEBEB);
        getThemePlugin().setTextColor((TextView) this.titleView, R.color.tutor_legacy_text_black);
    }
}
