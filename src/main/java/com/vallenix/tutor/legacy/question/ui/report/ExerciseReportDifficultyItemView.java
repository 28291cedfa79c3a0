/*
 * Marker that shows a difficulty value over a bar. It is placed horizontally by its right margin.
 * ObjectAnimator drives that margin as the int property "position" through getPosition and
 * setPosition. barLength and barRatio are set and read by QuickReportHeaderClosure to compute the
 * target margin.
 */
package com.vallenix.tutor.legacy.question.ui.report;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.tutor.legacy.common.ui.layout.FbRelativeLayout;
import com.bramenia.android.tutor.legacy.R;

public class ExerciseReportDifficultyItemView extends FbRelativeLayout {
    /**
     * difficulty bar length
     */
    int barLength;

    /**
     * Fraction of the bar length kept free at each end; with a 500 px bar, 0.1 gives 50 px.
     */
    double barRatio = 0.1;
    private TextView valueText;
    ImageView valueBackground;

    public ExerciseReportDifficultyItemView(Context context) {
        super(context);
    }

    public ExerciseReportDifficultyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExerciseReportDifficultyItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initAttrs(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initAttrs(context, inflater, attrs);
        inflater.inflate(R.layout.tutor_legacy_view_exercise_report_difficulty_item, this, true);

        valueText = (TextView) findViewById(R.id.tutor_difficulty_value);
        valueBackground = (ImageView) findViewById(R.id.tutor_difficulty_value_bg);
    }

    /**
     * show view with animation
     */
    public final void animateTo(int position) {
        // The animator starts from the current getPosition value. It reaches setPosition by
        // reflection, which is why that setter carries @Keep. Callers disable the view beforehand,
        // and the end listener enables it again.
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "position", position);
        animator.setDuration(300);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ExerciseReportDifficultyItemView.this.setEnabled(true);
            }
        });
    }

    public void setDifficultyValue(double difficulty) {
        // Rounds to one decimal: 3.46 becomes 34.6, rounds to 35, and shows as 3.5.
        difficulty = Math.round(difficulty * 10.0d) / 10.0d;
        valueText.setText(Double.toString(difficulty));
    }

    public void setDiffcultyBarlength(int barWidth) {
        barLength = barWidth;
    }

    /**
     * The right margin is the position; the cast assumes the parent supplied this LayoutParams
     * type.
     */
    public int getPosition() {
        LayoutParams params = (LayoutParams) getLayoutParams();
        return params.rightMargin;
    }

    @Keep
    public void setPosition(int position) {
        LayoutParams params = (LayoutParams) getLayoutParams();
        // The left margin moves by the opposite amount of the right-margin change, so their sum is
        // constant. When the right margin goes from 10 to 30, the left margin drops by 20 and the
        // marker slides left.
        params.setMargins(params.leftMargin - (position - getPosition()), params.topMargin, position,
                params.bottomMargin);
        setLayoutParams(params);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().setImageResource(valueBackground, R.drawable.tutor_bg_difficulty_value);
        getThemePlugin().setTextColor(valueText, R.color.tutor_text_light_green);
    }
}
