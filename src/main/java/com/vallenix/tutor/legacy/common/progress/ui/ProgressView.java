package com.vallenix.tutor.legacy.common.progress.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallenix.tutor.legacy.common.ui.layout.FbRelativeLayout;
import com.bramenia.android.tutor.legacy.R;
import com.zensazo.android.common.app.util.DimensionUtils;
import com.zensazo.android.common.util.StringUtils;

/**
 * Rounded progress box with an optional message line, never smaller than 120 x 80 dp.
 */
public class ProgressView extends FbRelativeLayout
{
    private static final int minHeight;
    private static final int minWidth;
    private TextView titleView;

    /**
     * Converted once when the class loads, so the sizes follow the density in effect at that
     * moment.
     */
    static
    {
        minWidth = DimensionUtils.dpToPx(120.0f);
        minHeight = DimensionUtils.dpToPx(80.0f);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public ProgressView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ProgressView(Context context)
    {
        super(context);
    }

    @Override
    protected final void initAttrs(Context context, LayoutInflater inflater, AttributeSet attrs)
    {
        super.initAttrs(context, inflater, attrs);
        // The layout must be inflated before the lookup below, or titleView would be null.
        inflater.inflate(R.layout.tutor_legacy_view_progress, this);
        titleView = (TextView) findViewById(R.id.tutor_tv_dialog_msg);
        setBackgroundResource(R.drawable.tutor_legacy_shape_progress_view_bg);
        setMinimumWidth(minWidth);
        setMinimumHeight(minHeight);
    }

    public void setTitle(String title)
    {
        // An empty title hides the text view entirely, so the box shrinks to its minimum size.
        if (StringUtils.isEmpty(title))
        {
            titleView.setVisibility(View.GONE);
        }
        else
        {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }
}
