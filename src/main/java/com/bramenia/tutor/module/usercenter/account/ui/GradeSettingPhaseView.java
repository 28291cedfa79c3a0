/*
 * Builds one phase section of a grade picker: a title plus a container of grade rows. bindPhase
 * adds one row per Grade, tags each row with its Grade and gives every row the same
 * GradeSettingPhaseView$1 listener. That listener reads the delegate field at click time, so
 * setDelegate works whether it is called before or after bindPhase, as long as it comes before a
 * tap.
 */
package com.bramenia.tutor.module.usercenter.account.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramenia.tutor.infra.gradeselect.model.AllGrades;
import com.bramenia.tutor.infra.model.user.Grade;
import com.zensazo.android.common.util.CollectionUtils;
import com.zensazo.tutor.R;

import java.util.List;

/**
 * 学段和年级的 UI
 */
public class GradeSettingPhaseView extends LinearLayout {

    public interface GradeSettingPhaseViewDelegate {
        void onGradeClick(View checkIcon, Grade grade);
    }

    private TextView phaseTitle;
    private LinearLayout gradeContainer;

    /**
     * Package-private so GradeSettingPhaseView$1 can read it; when it is null, a tap only shows
     * the check icon.
     */
    GradeSettingPhaseViewDelegate delegate;

    public GradeSettingPhaseView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.tutor_view_grade_setting_phase, this);
        setOrientation(VERTICAL);
        phaseTitle = (TextView) findViewById(R.id.phase_title);
        gradeContainer = (LinearLayout) findViewById(R.id.grade_container);
    }

    /**
     * Returns the check icon of the row whose id matches currentGrade. It returns null when
     * nothing matches, when currentGrade is null or when the list is empty, and the title is set
     * even in the empty case. Existing rows are not removed, so a second call appends another set.
     */
    public View bindPhase(AllGrades.PhaseWithGrades phaseWithGrades, Grade currentGrade) {
        phaseTitle.setText(phaseWithGrades.getName());
        List<Grade> grades = phaseWithGrades.getGrades();
        if (CollectionUtils.isEmpty(grades)) {
            return null;
        }
        // the click handling is routed through the tracking aspect
        View.OnClickListener listener = new GradeSettingPhaseView$1(this);

        View selectedCheckIcon = null;
        for (int i = 0; i < grades.size(); i++) {
            Grade grade = grades.get(i);
            View gradeItem = LayoutInflater.from(gradeContainer.getContext()).
                    inflate(R.layout.tutor_view_grade_setting_item, gradeContainer, false);
            ((TextView) gradeItem.findViewById(R.id.grade_name)).setText(grade.getName());

            // The match is by id only; a null currentGrade leaves every icon hidden.
            boolean isSameGrade = currentGrade != null && grade.getId() == currentGrade.getId();
            View checkIcon = gradeItem.findViewById(R.id.check_icon);
            checkIcon.setVisibility(isSameGrade ? View.VISIBLE : View.GONE);
            if (isSameGrade) {
                selectedCheckIcon = checkIcon;
            }
            // Only the last row loses its divider: with three grades, the row at index 2.
            if (i == grades.size() - 1) {
                gradeItem.findViewById(R.id.divider).setVisibility(View.GONE);
            }
            gradeItem.setOnClickListener(listener);
            gradeItem.setTag(grade);
            gradeContainer.addView(gradeItem);
        }
        return selectedCheckIcon;
    }

    public void setDelegate(GradeSettingPhaseViewDelegate delegate) {
        this.delegate = delegate;
    }
}
