/*
 * Base for a vertical section that stacks an optional text label over a content view, with padding
 * above and below. init builds the label and then calls createContentView, the subclass hook, to
 * add the content beneath it. setSection later shows or hides the label and passes the data to
 * bindContent.
 */
package com.bramenia.android.common.assignment.ui.solution;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramenia.android.common.assignment.AssignmentResources;
import com.zensazo.android.common.layout.YtkLinearLayout;
import com.zensazo.android.common.ui.dimen.Dimens;
import com.zensazo.android.common.util.StringUtils;

/**
 * 标签 + 内容
 *
 */
public abstract class LabeledSectionView<ContentView extends View, Data> extends YtkLinearLayout {
    private TextView labelView;
    protected ContentView contentView;

    public LabeledSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LabeledSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabeledSectionView(Context context) {
        super(context);
    }


    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);

        // set root view
        setOrientation(LinearLayout.VERTICAL);
        setPadding(0, Dimens.verticalPadding, 0,
                Dimens.verticalPadding);

        // label view
        labelView = new TextView(context);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        addView(labelView, labelParams);

        // content view
        contentView = createContentView();
        addView(contentView);
    }

    protected abstract ContentView createContentView();
    protected abstract void bindContent(ContentView contentView, Data data);


    public final void setSection(String label, Data data) {
        // An empty or null label clears the label text and hides it with GONE, so it takes no
        // space; the data is bound in either case.
        if (StringUtils.isEmpty(label)) {
            labelView.setText(null);
            labelView.setVisibility(View.GONE);
        } else {
            labelView.setText(label);
            labelView.setVisibility(View.VISIBLE);
        }
        bindContent(contentView, data);
    }

    public ContentView getContentView() {
        return contentView;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyTextColor(labelView, AssignmentResources.color.tutor_mine_shaft);
    }
}
