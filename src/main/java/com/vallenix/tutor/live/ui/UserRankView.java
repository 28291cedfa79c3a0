/*
 * A rank row that inflates a layout with rank, name and time texts into itself and keeps
 * references to those three text views.
 */
package com.vallenix.tutor.live.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.tutor.live.R;

public class UserRankView extends LinearLayout {

    private static int[] rankIconIds = new int[]{
            R.drawable.live_icon_gold,
            R.drawable.live_icon_silver,
            R.drawable.live_icon_coppor
    };

    private TextView rankText;
    private TextView nameText;
    private TextView timeText;

    public UserRankView(Context context) {
        super(context);
        initViews(context);
    }

    public UserRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public UserRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Every constructor calls this; the row's children are centered vertically.
     */
    private void initViews(Context context) {
        inflate(context, R.layout.live_view_report_answer_rank, this);
        setGravity(Gravity.CENTER_VERTICAL);
        rankText = (TextView) findViewById(R.id.live_rank);
        nameText = (TextView) findViewById(R.id.live_name);
        timeText = (TextView) findViewById(R.id.live_time);
    }
}
