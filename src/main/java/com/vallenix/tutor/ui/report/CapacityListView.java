/*
 * Stacks capacity rows vertically, one CapacityListItem per keypoint report, group by group in
 * list order. Each call appends rows without removing earlier ones, so a caller that rebuilds the
 * list must clear the children first.
 */
package com.vallenix.tutor.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.vallenix.android.tutorcommon.ui.container.FbLinearLayout;
import com.vallenix.tutor.data.zensazo.question.report.ExerciseKeypointReport;
import com.vallenix.tutor.util.TextUtil;

import java.util.List;

public class CapacityListView extends FbLinearLayout
{
    public CapacityListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public CapacityListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CapacityListView(Context context)
    {
        super(context);
    }

    @Override
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs)
    {
        super.init(context, inflater, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * upItem picks image level 0 for the arrow and toggle images and level 1 otherwise; the old
     * and new capacity values go to the two progress bars.
     */
    final void addCapacityItems(List<List<ExerciseKeypointReport>> reports, boolean upItem)
    {
        for (int i = 0; i < reports.size(); ++i)
        {
            List<ExerciseKeypointReport> group = reports.get(i);
            for (int j = 0; j < group.size(); ++j)
            {
                ExerciseKeypointReport item = group.get(j);

                // Example: in a group of three, the first row hides its top line, the middle row
                // shows both lines and the last row hides its bottom line; a group with one item
                // hides both.
                boolean first = j == 0;
                boolean end = j == group.size() - 1;

                // Each row gets full width and its own height, and it is added to the list before
                // its fields are filled.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                CapacityListItem capacityItem = new CapacityListItem(getContext());
                addView(capacityItem, params);

                int unHighlight = upItem ? 0 : 1;
                capacityItem.getContext();
                String name = item.getName();
                item.isOptional();
                TextUtil.setText(capacityItem.titleView, name);
                capacityItem.oldProgress.render(item.getOldCapacity());
                capacityItem.newProgress.render(item.getCapacity());
                capacityItem.arrowView.setImageLevel(unHighlight);
                capacityItem.toggleView.setImageLevel(unHighlight);

                // hide the connecting lines at both ends of a group
                capacityItem.topLine.setVisibility(first ? View.INVISIBLE : View.VISIBLE);
                capacityItem.bottomLine.setVisibility(end ? View.INVISIBLE : View.VISIBLE);
            }

        }
    }
}
