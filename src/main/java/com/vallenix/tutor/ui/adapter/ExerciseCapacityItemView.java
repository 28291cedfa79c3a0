/*
 * A tree row for exercise capacity items that inflates its own layout into itself and keeps the
 * title text, description text and level indicator as fields. applyTheme recolours the two texts
 * through the shared ThemePlugin, so it relies on init having filled those fields first.
 */
package com.vallenix.tutor.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.theme.IThemable;
import com.vallenix.android.tutorcommon.theme.ThemePlugin;
import com.vallenix.android.tutorcommon.ui.container.FbLinearLayout;
import com.vallenix.tutor.R;
import com.vallenix.tutor.ui.treeview.TreeLevelIndicator;

/**
 * 知识点掌握度子项View.
 */
public class ExerciseCapacityItemView extends FbLinearLayout implements IThemable {
    // 标题
    private TextView titleText;
    // 说明
    private TextView descText;
    // 层级指示
    private TreeLevelIndicator treeIndicator;

    public ExerciseCapacityItemView(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        // Inflating with this as root attaches the layout's children directly, so the findViewById
        // lookups below can find them.
        inflater.inflate(R.layout.tutor_adapter_exercise_capacity_tree, this);

        this.titleText = (TextView) this.findViewById(R.id.tutor_text_title);
        this.descText = (TextView) this.findViewById(R.id.tutor_text_desc);
        this.treeIndicator = (TreeLevelIndicator) this.findViewById(R.id.tutor_tree_level_indicator);

        // Every instance gets the same fixed id.
        this.setId(R.id.tutor_adapter_exercise_capacity_tree);
    }

    @Override
    public void applyTheme() {
        ThemePlugin theme = ThemePlugin.getInstance();

        theme.applyTextColor(this.titleText, R.color.tutor_text_keypoint_tree_title);
        theme.applyTextColor(this.descText, R.color.tutor_text_keypoint_tree_desc);
    }
}
