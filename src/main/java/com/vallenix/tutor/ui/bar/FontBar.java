/*
 * A radio group of three font size buttons that turns the checked button into a point size and
 * passes it to an optional delegate. setDefaultFontSize maps a size back to a button. Because
 * check() fires the change listener when the selection changes, a default set after setDelegate
 * also reaches the delegate.
 */
package com.vallenix.tutor.ui.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioGroup;

import com.vallenix.android.tutorcommon.annotation.Injector;
import com.vallenix.android.tutorcommon.theme.IThemable;
import com.vallenix.android.tutorcommon.theme.ThemePlugin;
import com.vallenix.android.tutorcommon.theme.ThemeUtils;
import com.vallenix.tutor.R;

/**
 * 字体条.
 */
public class FontBar extends RadioGroup implements IThemable {

    /**
     * May be null, in which case selections are ignored.
     */
    FontDelegate delegate;

    public FontBar(Context context) {
        super(context);
        initView(context);
    }

    public FontBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.tutor_view_font_bar, this);
        Injector.inject(this, this);

        this.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(final RadioGroup group, final int checkedId) {
                // Any id other than the three buttons leaves 0. For example, clearCheck reports
                // -1, so the delegate receives 0.
                int fontSize = 0;
                if (checkedId == R.id.tutor_small_font_btn) {
                    fontSize = 16;
                } else if (checkedId == R.id.tutor_medium_font_btn) {
                    fontSize = 19;
                } else if (checkedId == R.id.tutor_large_font_btn) {
                    fontSize = 22;
                }
                if (delegate != null) {
                    delegate.onFontSizeSelected(fontSize);
                }
            }
        });

        applyTheme();
    }

    public void setDelegate(FontDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Only 22 and 19 are matched exactly. Every other value, such as 16, 0 or 20, selects the
     * small button, whose listener then reports 16.
     */
    public void setDefaultFontSize(int size) {
        if (size == 22) {
            check(R.id.tutor_large_font_btn);
        } else if (size == 19) {
            check(R.id.tutor_medium_font_btn);
        } else {
            check(R.id.tutor_small_font_btn);
        }
    }

    @Override
    public void applyTheme() {

    }

    @Override
    public boolean isThemeEnable() {
        // Whether theming is on comes from ThemeUtils for this context rather than being stored
        // here.
        return ThemeUtils.isThemeEnable(getContext());
    }

    @Override
    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    /**
     * 字体条代理.
     */
    public abstract static class FontDelegate {

        public abstract void onFontSizeSelected(int fontSize);
    }

}
