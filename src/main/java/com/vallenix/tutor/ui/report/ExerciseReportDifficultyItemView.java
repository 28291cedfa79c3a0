/*
 * Renders the difficulty marker, a value label on a background image, and moves it sideways by
 * treating its right margin as an animatable position. animatePosition drives setPosition through
 * an ObjectAnimator, while setDifficultyValue formats the number that is shown.
 */
package com.vallenix.tutor.ui.report;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.ui.container.FbRelativeLayout;
import com.vallenix.tutor.R;

/**
 * 难度标尺.
 */
public class ExerciseReportDifficultyItemView extends FbRelativeLayout
{
    ImageView backgroundView;
    private TextView valueView;
    int barLength;
    double unitValue = 0.10;

    public ExerciseReportDifficultyItemView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public ExerciseReportDifficultyItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ExerciseReportDifficultyItemView(Context context)
    {
        super(context);
    }

    @Override
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs)
    {
        super.init(context, inflater, attrs);
        inflater.inflate(R.layout.tutor_view_exercise_report_difficulty_item, this, true);
        valueView = (TextView)findViewById(R.id.tutor_difficulty_value);
        backgroundView = (ImageView)findViewById(R.id.tutor_difficulty_value_bg);
    }

    public final void animatePosition(int position)
    {
        // ObjectAnimator finds getPosition and setPosition by the property name, and with a single
        // value it starts from the getter's current result; the animation runs for 300 ms.
        ObjectAnimator objAntor = ObjectAnimator.ofInt(this, "position", new int[] { position });
        objAntor.setDuration(300);
        objAntor.start();
        objAntor.addListener(
                new ExerciseReportDifficultyAnimator2(this));
    }

    public void setDifficultyValue(double difficulty)
    {
        // Rounds to one decimal place: 3.46 becomes round(34.6) = 35, which gives 3.5.
        double value = (double)Math.round(difficulty * 10) / 10;
        valueView.setText(Double.toString(value));
    }

    public void setDiffcultyBarlength(int width)
    {
        barLength = width;
    }

    public int getPosition()
    {
        // The position is the right margin; the layout params must be RelativeLayout params or the
        // cast fails.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)getLayoutParams();
        return param.rightMargin;
    }

    public void setPosition(int position)
    {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)getLayoutParams();
        int leftMargin = params.leftMargin;
        int delta = position - getPosition();
        // The left margin moves by the opposite amount, so the view shifts rather than resizing.
        // Example: left 100, right 20 and target 50 give delta 30, so left becomes 70 and right
        // 50.
        leftMargin -= delta;
        params.setMargins(leftMargin, params.topMargin, position, params.bottomMargin);
        setLayoutParams(params);
    }

    @Override
    public void applyTheme()
    {
        super.applyTheme();
        getThemePlugin().applyImageResource(backgroundView, R.drawable.tutor_bg_difficulty_value);
        getThemePlugin().applyTextColor(valueView, R.color.tutor_text_light_green);
    }
}
