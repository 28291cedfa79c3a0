/*
 * Inflates the live_view_gold_reward layout into this horizontal LinearLayout and forwards
 * setNumber to the NumberImage with ID number, which that layout must contain.
 */
package com.vallenix.tutor.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.vallenix.tutor.live.R;

public class GoldRewardView extends LinearLayout {
    private NumberImage numberImage;

    public GoldRewardView(Context context) {
        this(context, null);
    }

    public GoldRewardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoldRewardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.live_view_gold_reward, this);
        setOrientation(HORIZONTAL);

        numberImage = (NumberImage) findViewById(R.id.number);
    }

    public void setNumber(int number) {
        numberImage.setNumber(number);
    }
}
