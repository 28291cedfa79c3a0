/*
 * Horizontal bar of three buttons (all solutions, wrong solutions, keypoint extension) that
 * forwards each click to a ReportButtonDelegate. Clicks arriving while no delegate is set are
 * ignored. init hides the keypoint-extension button and its divider by driving their visibility
 * from a flag it sets to false.
 */
package com.vallenix.tutor.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.vallenix.android.tutorcommon.R;
import com.vallenix.android.tutorcommon.theme.IThemable;
import com.vallenix.android.tutorcommon.ui.container.FbLinearLayout;
import com.zensazo.tutor.TutorResources;

public class ReportButton extends FbLinearLayout implements IThemable {
    private Button solutionAllButton;
    public Button solutionWrongButton;
    private Button keypointExtendButton;
    private View allDivider;
    /**
     * Set to false in init, where it makes the keypoint button and the divider before it GONE when
     * the view is built.
     */
    private boolean showKeypointExtend;
    /**
     * Stays null until setDelegate is called, which is why each click handler checks it before
     * calling.
     */
    ReportButtonDelegate delegate;

    public ReportButton(Context context) {
        super(context);
    }

    public ReportButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReportButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        inflater.inflate(TutorResources.layout.tutor_view_report_button, this);
        solutionAllButton = (Button) findViewById(TutorResources.id.tutor_btn_solution_all);
        solutionWrongButton = (Button) findViewById(TutorResources.id.tutor_btn_solution_wrong);
        keypointExtendButton = (Button) findViewById(TutorResources.id.tutor_btn_keypoint_extend);
        allDivider = findViewById(TutorResources.id.tutor_divider_all);
        setOrientation(HORIZONTAL);
        showKeypointExtend = false;
        keypointExtendButton.setVisibility(showKeypointExtend? VISIBLE : GONE);
        allDivider.setVisibility(showKeypointExtend? VISIBLE : GONE);
        setGravity(Gravity.CENTER_VERTICAL);
        // The handlers read delegate when a click happens, not when they are created, so
        // setDelegate may be called after init or may replace an earlier delegate.
        solutionAllButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.onAllSolutionClick();
                }
            }
        });
        solutionWrongButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.onWrongSolutionClick();
                }
            }
        });
        keypointExtendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.onKeypointExtendClick();
                }
            }
        });

    }

    @Override
    public void applyTheme() {
        // Button text colors come from the common library's R, while backgrounds and the divider
        // come from TutorResources.
        getThemePlugin().applyButtonTextColor(solutionAllButton, R.color.tutor_text_btn);
        getThemePlugin().applyBackgroundDrawable(solutionAllButton, TutorResources.drawable.tutor_selector_bg_btn);
        getThemePlugin().applyButtonTextColor(solutionWrongButton, R.color.tutor_text_btn);
        getThemePlugin().applyBackgroundDrawable(solutionWrongButton, TutorResources.drawable.tutor_selector_bg_btn);
        getThemePlugin().applyButtonTextColor(keypointExtendButton, R.color.tutor_text_btn);
        getThemePlugin().applyBackgroundDrawable(keypointExtendButton, TutorResources.drawable.tutor_selector_bg_btn);
        // Only the wrong-solution divider is recolored here, and it is found by id inside this
        // view.
        getThemePlugin().applyBackgroundColor(this, TutorResources.id.tutor_divider_wrong, TutorResources.color.tutor_background_white);
    }

    public void setDelegate(ReportButtonDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Subclasses must implement all three callbacks, including the keypoint one, even though init
     * hides that button.
     */
    public abstract static class ReportButtonDelegate {
        public abstract void onAllSolutionClick();

        public abstract void onWrongSolutionClick();

        public abstract void onKeypointExtendClick();
    }

}
