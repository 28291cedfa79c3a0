/*
 * Plain-text variant of the labelled section: the content is a TextView that setSection fills with
 * the given string, and text size changes are forwarded to DisplayUtils for that TextView.
 */
package com.bramenia.android.common.assignment.ui.solution;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramenia.android.common.assignment.AssignmentResources;
import com.bramenia.android.common.util.DimensionUtils;
import com.zensazo.android.common.app.util.DisplayUtils;
import com.zensazo.android.common.ubb.UbbViewListener;

/**
 * 标签 + 内容 TextView
 *
 */
public class SolutionSectionTextView extends LabeledSectionView<TextView, String> implements UbbViewListener {

    public SolutionSectionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SolutionSectionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SolutionSectionTextView(Context context) {
        super(context);
    }


    @Override
    protected final TextView createContentView() {
        TextView textView = new TextView(getContext());
        // The added spacing is 0, but each line is 1.25 times its normal height; the text colour
        // is applied through the theme plugin when the view is created.
        textView.setLineSpacing(0, 1.25f);
        getThemePlugin().applyTextColor(textView, AssignmentResources.color.tutor_storm_dust);

        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 8dp top margin separates the text from the label above, and these params survive the
        // parent's addView because they are set here.
        contentParams.topMargin = DimensionUtils.dp2px(8);
        textView.setLayoutParams(contentParams);
        return textView;
    }

    @Override
    protected final void bindContent(TextView textView, String text) {
        textView.setText(text);
    }

    @Override
    public final void onTextSizeChanged(int currentDisplayLevel) {
        DisplayUtils.updateTextSize(contentView, currentDisplayLevel);
    }
}
