/*
 * Stacks CapacityListItem rows vertically. Each inner list of the argument is one group, and its
 * first and last rows are marked so their outer connector lines are hidden.
 */
package com.vallenix.tutor.legacy.question.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.vallenix.tutor.legacy.common.ui.layout.FbLinearLayout;
import com.vallenix.tutor.legacy.question.data.report.ExerciseKeypointReport;

import java.util.List;

public class CapacityListView extends FbLinearLayout {

    public CapacityListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CapacityListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CapacityListView(Context context) {
        super(context);
    }

    @Override
    protected final void initAttrs(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initAttrs(context, inflater, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Only appends and never clears, so the caller must remove old rows first. An empty outer list
     * or empty group adds nothing. For a group of three, j=0 gets topCorner, j=2 gets
     * bottonCorner, and j=1 gets neither.
     */
    final void addRows(List<List<ExerciseKeypointReport>> rows, boolean expand) {
        for (int i = 0; i < rows.size(); i++) {
            List<ExerciseKeypointReport> row = rows.get(i);
            for (int j = 0; j < row.size(); j++) {
                ExerciseKeypointReport report = row.get(j);
                boolean topCorner = j == 0;
                boolean bottonCorner = j == row.size() - 1;

                // bind view
                LayoutParams params = new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                CapacityListItem listItem = new CapacityListItem(getContext());
                addView(listItem, params);
                listItem.bind(report, expand, topCorner, bottonCorner);
            }
        }
    }
}
