/*
 * A horizontal bar of two pressable buttons, one for viewing all solutions and one for viewing
 * only the wrong-answer solutions. initAttrs inflates the layout into this view, looks up both
 * buttons and wires their clicks to a ReportButtonDelegate. The delegate must be supplied through
 * setDelegate before the user can tap either button. applyTheme recolors both buttons and the
 * divider beside the wrong-answer button through the theme plugin.
 */
package com.vallenix.tutor.legacy.question.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.vallenix.tutor.infra.widget.pressable.PressableTextView;
import com.vallenix.tutor.legacy.common.theme.ThemeAware;
import com.vallenix.tutor.legacy.common.ui.layout.FbLinearLayout;
import com.bramenia.android.tutor.legacy.R;

/**
 * 全部解析 和 错题解析 按钮
 */
public class ReportButton extends FbLinearLayout implements ThemeAware {

    private PressableTextView allSolutionButton;

    public PressableTextView wrongSolutionButton;

    /**
     * Read on each click rather than captured when the listeners are wired, so setDelegate may be
     * called, or called again, after initAttrs has run.
     */
    private ReportButtonDelegate delegate;

    public ReportButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ReportButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReportButton(Context context) {
        super(context);
    }

    @Override
    protected final void initAttrs(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initAttrs(context, inflater, attrs);

        // Inflating with this view as root attaches the layout's children directly, which is why
        // the findViewById calls below can find the two buttons.
        inflater.inflate(R.layout.tutor_legacy_view_report_button, this);

        allSolutionButton = (PressableTextView) findViewById(R.id.tutor_btn_solution_all);
        wrongSolutionButton = (PressableTextView) findViewById(R.id.tutor_btn_solution_wrong);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        allSolutionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                delegate.onAllClick();
            }
        });

        wrongSolutionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                delegate.onWrongClick();
            }
        });
    }

    @Override
    public final void applyTheme() {
        getThemePlugin().setTextColor(allSolutionButton, R.color.tutor_legacy_text_btn);
        getThemePlugin().setBackground(allSolutionButton, R.drawable.tutor_selector_bg_btn);

        getThemePlugin().setTextColor(wrongSolutionButton, R.color.tutor_legacy_text_btn);
        getThemePlugin().setBackground(wrongSolutionButton, R.drawable.tutor_selector_bg_btn);

        // The divider is looked up by id inside this view rather than held in a field, so it must
        // exist in the inflated layout.
        getThemePlugin().setBackgroundInView(this, R.id.tutor_divider_wrong, R.color.tutor_color_std_white);
    }

    public void setDelegate(ReportButtonDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Callers subclass this to react to the two buttons: onAllClick serves the all-solutions
     * button and onWrongClick serves the wrong-answer button.
     */
    public abstract static class ReportButtonDelegate {
        public abstract void onWrongClick();

        public abstract void onAllClick();
    }
}
