/*
 * Shows one keypoint row in a horizontal layout. The row has a title, two discrete bars for old
 * and current capacity, a toggle image and an arrow image, and connector lines above and below.
 * CapacityListView creates rows in code and fills them through bind. CapacityPanel reads oldBar
 * directly to animate its segments.
 */
package com.vallenix.tutor.legacy.question.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.tutor.legacy.common.theme.ThemeAware;
import com.vallenix.tutor.legacy.common.ui.layout.FbLinearLayout;
import com.vallenix.tutor.legacy.question.data.report.ExerciseKeypointReport;
import com.vallenix.tutor.legacy.question.util.UiUtils;
import com.bramenia.android.tutor.legacy.R;

public class CapacityListItem extends FbLinearLayout implements ThemeAware {

    public CapacityListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CapacityListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CapacityListItem(Context context) {
        super(context);
    }

    @Override
    protected final void initAttrs(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initAttrs(context, inflater, attrs);
        setOrientation(HORIZONTAL);
        inflater.inflate(R.layout.tutor_legacy_view_capacity_list_item, this);
        titleView = (TextView) findViewById(R.id.tutor_text_title);
        oldBar = (CapacityProgress) findViewById(R.id.tutor_capacity_old);
        newBar = (CapacityProgress) findViewById(R.id.tutor_capacity_new);
        toggleImage = (ImageView) findViewById(R.id.tutor_image_toggle);
        topLine = findViewById(R.id.tutor_line_top);
        bottomLine = findViewById(R.id.tutor_line_bottom);
        arrowImage = (ImageView) findViewById(R.id.tutor_image_arrow);
    }

    /**
     * Level 0 marks an expanded row and 1 a collapsed one, and both images get the same level so
     * they always agree. A top or bottom line is hidden at the matching end of its group. A
     * single-row group hides both lines. Lines are set INVISIBLE, not GONE, so the row keeps its
     * height.
     */
    public final void bind(
            ExerciseKeypointReport report,
            boolean expand,
            boolean topCorner,
            boolean bottonCorner) {
        int level = expand ? 0 : 1;
        UiUtils.setText(titleView, report.getName());
        oldBar.setProgress(report.getOldCapacity());
        newBar.setProgress(report.getCapacity());
        arrowImage.setImageLevel(level);
        toggleImage.setImageLevel(level);
        topLine.setVisibility(topCorner ? INVISIBLE : VISIBLE);
        bottomLine.setVisibility(bottonCorner ? INVISIBLE : VISIBLE);
    }

    /**
     * Package-private, unlike the other views, so CapacityPanel can reach this bar during its
     * pulse animation.
     */
    CapacityProgress oldBar;
    private View topLine;
    private View bottomLine;
    private ImageView toggleImage;
    private ImageView arrowImage;
    private TextView titleView;
    private CapacityProgress newBar;
}
