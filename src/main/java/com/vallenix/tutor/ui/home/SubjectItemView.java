/*
 * A vertical row for one subject. init inflates the item layout, keeps references to its tree
 * level indicator, title text and divider, and gives the row a fixed id. A delegate can be stored
 * through setDelegate.
 */
package com.vallenix.tutor.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.theme.IThemable;
import com.vallenix.android.tutorcommon.ui.container.FbLinearLayout;
import com.zensazo.tutor.TutorResources;

/**
 * 科目条目视图
 */

public class SubjectItemView extends FbLinearLayout implements IThemable {
    private HomeTreeLevelIndicator levelIndicator;
    private TextView titleView;
    private View divider;
    private SubjectItemViewDelegate delegate;

    public SubjectItemView(Context context) {
        super(context);
    }

    public SubjectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubjectItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        // Children from the inflated layout stack from top to bottom.
        setOrientation(LinearLayout.VERTICAL);
        inflater.inflate(TutorResources.layout.tutor_adapter_subject_item, this);
        // The cast requires the layout's indicator id to hold a HomeTreeLevelIndicator; otherwise
        // init throws a ClassCastException.
        levelIndicator = (HomeTreeLevelIndicator) findViewById(TutorResources.id.tutor_tree_level_indicator);
        titleView = (TextView) findViewById(TutorResources.id.tutor_text_title);
        divider = findViewById(TutorResources.id.tutor_divider);

        // Every row built here gets this same id, so rows cannot be told apart by id.
        this.setId(TutorResources.id.tutor_adapter_subject_item);
    }

    @Override
    public void applyTheme() {

    }

    public void setDelegate(SubjectItemViewDelegate delegate) {
        this.delegate = delegate;
    }

    public static abstract class SubjectItemViewDelegate {
    }
}
