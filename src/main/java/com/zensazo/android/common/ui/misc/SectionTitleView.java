/*
 * Shows an optional section title between a top border and a bottom border, stacked in a vertical
 * layout. onInit inflates the layout and fills the @ViewId fields. It then reads the text, the two
 * border flags and the section height from XML and applies them through updateText and
 * updateBorders. Each public setter stores its value and re-runs the matching helper. With empty
 * text the title is removed and the section height becomes the gap under the top border.
 * applyTheme styles the background, the title and both borders through the ThemePlugin.
 */
package com.zensazo.android.common.ui.misc;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensazo.android.common.app.util.ResUtils;
import com.zensazo.android.common.injector.Injector;
import com.zensazo.android.common.injector.ViewId;
import com.zensazo.android.common.layout.YtkLinearLayout;
import com.zensazo.android.common.ui.R;
import com.zensazo.android.common.util.StringUtils;

public class SectionTitleView extends YtkLinearLayout {

    /**
     * These views are set by Injector.inject from the inflated layout, matched by the resource
     * names given. They stay null until onInit has run.
     */
    @ViewId(name = "ytkui_title_text")
    protected TextView titleView;
    @ViewId(name = "ytkui_border_top")
    protected View topBorder;
    @ViewId(name = "ytkui_border_bottom")
    protected View bottomBorder;

    private String text;
    private boolean borderTop;
    private boolean borderBottom;
    private int sectionHeight;

    public SectionTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SectionTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SectionTitleView(Context context) {
        super(context);
    }

    public void setText(String text) {
        this.text = text;
        updateText();
    }

    /**
     * The height only matters while the text is empty. For example, with height 20 and no text the
     * top border gets a 20px bottom margin. Once text is set the margin becomes 0 until the text
     * is cleared again.
     */
    public void setSectionHeight(int height) {
        this.sectionHeight = height;
        updateText();
    }

    public void setBorder(boolean top, boolean bottom) {
        this.borderTop = top;
        this.borderBottom = bottom;
        updateBorders();
    }

    @Override
    protected void onInit(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.onInit(context, inflater, attrs);

        inflater.inflate(R.layout.ytkui_view_section_title, this, true);
        Injector.inject(this, this);

        setOrientation(LinearLayout.VERTICAL);

        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.YtkUiSectionTitleView, 0, 0);
        text = ta.getString(R.styleable.YtkUiSectionTitleView_ytkuiSectionText);
        // Both borders are shown by default when the attribute is absent.
        borderTop = ta.getBoolean(R.styleable.YtkUiSectionTitleView_ytkuiSectionBorderTop, true);
        borderBottom = ta.getBoolean(R.styleable.YtkUiSectionTitleView_ytkuiSectionBorderBottom, true);
        sectionHeight = ta.getDimensionPixelSize(R.styleable.YtkUiSectionTitleView_ytkuiSectionHeight,
                ResUtils.getDimensionPixelSize(R.dimen.ytkui_margin_section_split));
        ta.recycle();

        updateText();
        updateBorders();
    }

    private void updateText() {
        if (StringUtils.isEmpty(text)) {
            titleView.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topBorder.getLayoutParams();
            layoutParams.bottomMargin = sectionHeight;
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(text);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topBorder.getLayoutParams();
            layoutParams.bottomMargin = 0;
        }
    }

    private void updateBorders() {
        // INVISIBLE rather than GONE, so a hidden border still takes up its space in the layout.
        topBorder.setVisibility(borderTop ? View.VISIBLE : View.INVISIBLE);
        bottomBorder.setVisibility(borderBottom ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void applyTheme() {
        super.applyTheme();

        getThemePlugin().apply(this, R.drawable.ytkui_bg_section);
        getThemePlugin().apply(titleView, R.drawable.ytkui_text_section);
        getThemePlugin().apply(topBorder, R.drawable.ytkui_border_section);
        getThemePlugin().apply(bottomBorder, R.drawable.ytkui_border_section);
    }

}
