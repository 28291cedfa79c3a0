/*
 * Uses a horizontal retry layout and shows its progress bar whenever the retry prompt is hidden;
 * bindBundle hides the bar again.
 */
package com.vallenix.tutor.live.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.tutor.live.R;

public class HorizontalTipRetryView extends TipRetryView {
    private View progressBar;

    public HorizontalTipRetryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HorizontalTipRetryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalTipRetryView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // live_progress_bar may be absent from the layout, so both methods below check for null.
        // The field has no initializer, so if this runs during a superclass constructor, the value
        // is kept.
        this.progressBar = findViewById(R.id.live_progress_bar);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.live_view_tip_retry_horizontal;
    }

    // shows the progress bar
    private void initJoinPoints(){
        if(progressBar != null){
            progressBar.setVisibility(VISIBLE);
        }
    }

    // hides the progress bar
    public void bindBundle(){
        if(progressBar != null){
            progressBar.setVisibility(GONE);
        }
    }

    @Override
    protected void hideRetry() {
        super.hideRetry();
        initJoinPoints();
    }


}
