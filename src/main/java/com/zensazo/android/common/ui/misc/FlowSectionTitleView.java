/*
 * Restyles the section title for flow layouts. After the base class inflates and configures the
 * view, onInit shrinks the text, hides both borders, fixes the title at 28dp with vertically
 * centred text and clears its vertical margins. applyTheme runs the base theming first and then
 * applies a flow-specific text drawable to the title.
 */
package com.zensazo.android.common.ui.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zensazo.android.common.ui.R;
import com.zensazo.android.common.ui.util.Tools;

public class FlowSectionTitleView extends SectionTitleView {

    public FlowSectionTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FlowSectionTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowSectionTitleView(Context context) {
        super(context);
    }

    @Override
    protected final void onInit(Context context, LayoutInflater inflater, AttributeSet attrs) {
        // The base onInit inflates the layout and injects titleView, so it must run before any
        // line below touches the title.
        super.onInit(context, inflater, attrs);

        Tools.setTextSize(titleView, R.dimen.text_12);

        // This overrides the border flags that the base onInit read from XML, whatever the layout
        // declared.
        setBorder(false, false);

        titleView.setHeight(Tools.dp2px(28.0F));
        titleView.setGravity(Gravity.CENTER_VERTICAL);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
        layoutParams.topMargin = 0;
        layoutParams.bottomMargin = 0;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();

        getThemePlugin().apply(titleView, R.drawable.ytkui_text_flow_section);
    }

}
