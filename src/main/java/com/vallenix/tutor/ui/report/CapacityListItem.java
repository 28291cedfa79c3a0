/*
 * Builds one horizontal row of the capacity change list. init inflates the row layout and keeps
 * references to its title, the old and new capacity bars, two indicator images and the top and
 * bottom connector lines. The references are package-private because CapacityListView fills them
 * in directly after creating the row; applyTheme does nothing here.
 */
package com.vallenix.tutor.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.theme.IThemable;
import com.vallenix.android.tutorcommon.ui.container.FbLinearLayout;
import com.vallenix.tutor.R;

/**
 * 能力改变项.
 */
public class CapacityListItem extends FbLinearLayout implements IThemable
{
    /**
     * These stay null until init has inflated the layout, so they are only usable on a row that
     * has been constructed.
     */
    TextView titleView;
    CapacityProgress oldProgress;
    CapacityProgress newProgress;
    ImageView toggleView;
    View topLine;
    View bottomLine;
    ImageView arrowView;

    public CapacityListItem(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public CapacityListItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CapacityListItem(Context context)
    {
        super(context);
    }

    @Override
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs)
    {
        super.init(context, inflater, attrs);
        // Lays the row's children side by side.
        setOrientation(HORIZONTAL);
        inflater.inflate(R.layout.tutor_view_capacity_list_item, this);
        titleView = (TextView)findViewById(R.id.tutor_text_title);
        oldProgress = (CapacityProgress)findViewById(R.id.tutor_capacity_old);
        newProgress = (CapacityProgress)findViewById(R.id.tutor_capacity_new);
        toggleView = (ImageView)findViewById(R.id.tutor_image_toggle);
        topLine = findViewById(R.id.tutor_line_top);
        bottomLine = findViewById(R.id.tutor_line_bottom);
        arrowView = (ImageView)findViewById(R.id.tutor_image_arrow);
    }

    @Override
    public void applyTheme()
    {
    }

}
