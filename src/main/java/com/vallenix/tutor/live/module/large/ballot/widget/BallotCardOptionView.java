/*
 * Builds a horizontal option row for a ballot card from a lettered OptionView, a count text and an
 * extra marker view. bind assigns the index and listener and resets the row to NORMAL. Clicks on
 * the letter report the bound index through the listener. setCount shows the tally and the marker,
 * and setState(NORMAL) hides them and zeroes the tally again.
 */
package com.vallenix.tutor.live.module.large.ballot.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.ui.OptionView;
import com.vallenix.tutor.live.ui.widget.admininterception.AdminInterceptionLinearLayout;
import com.bramenia.android.common.util.DensityUtil;

public class BallotCardOptionView extends AdminInterceptionLinearLayout {
    /**
     * Indexes 0 to 7 map to A to H; bind with an index outside that range throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] LABELS = new String[]{"A", "B", "C", "D", "E", "F", "G", "H"};
    /**
     * Pixel sizes are computed once, when the class loads.
     */
    private static final int MARGIN_BOTTOM = DensityUtil.dp2px(4.0f);
    private static final int MARGIN_TOP = DensityUtil.dp2px(5.0f);
    /**
     * Package-private so the click listener in this package can read them.
     */
    OptionSelectListener listener;
    int optionIndex;
    private TextView countView;
    private View optionExtra;
    private OptionView optionView;

    public interface OptionSelectListener {
        void onOptionSelected(int i);
    }

    public BallotCardOptionView(Context context) {
        super(context);
        inflate(context, R.layout.live_view_ballot_card_option, this);
        setOrientation(0);
        // -2 is WRAP_CONTENT for both width and height; the margins space rows above and below.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.setMargins(0, MARGIN_TOP, 0, MARGIN_BOTTOM);
        setLayoutParams(layoutParams);
        this.optionView = (OptionView) findViewById(R.id.live_option);
        this.optionExtra = findViewById(R.id.live_option_x);
        this.countView = (TextView) findViewById(R.id.live_option_count);
        // Only the letter view responds to clicks, not the whole row.
        this.optionView.setOnClickListener(new BallotCardOptionView$1(this));
    }

    public final void bind(int index, OptionSelectListener listener) {
        this.optionIndex = index;
        this.optionView.setText(LABELS[index]);
        setState(OptionView.OptionState.NORMAL);
        // Runs after setState(NORMAL) has made these views GONE, so they end up INVISIBLE and
        // still take up space.
        this.optionExtra.setVisibility(4);
        this.countView.setVisibility(4);
        this.listener = listener;
    }

    /**
     * Skips the work when the width already matches; otherwise it changes the params in place and
     * reapplies them in a later post, which triggers a new layout. It relies on the layout params
     * the constructor sets.
     */
    public void setWidth(final int width) {
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams.width != width) {
            layoutParams.width = width;
            post(new Runnable() {
                @Override
                public final void run() {
                    BallotCardOptionView.this.setLayoutParams(layoutParams);
                }
            });
        }
    }

    public void setState(OptionView.OptionState state) {
        this.optionView.setState(state);
        // Only NORMAL hides the count and marker and resets the text to "0"; other states leave
        // them as they are.
        if (state == OptionView.OptionState.NORMAL) {
            this.optionExtra.setVisibility(8);
            this.countView.setVisibility(8);
            this.countView.setText("0");
        }
    }

    public OptionView.OptionState getState() {
        return this.optionView.getCurrentOptionState();
    }

    /**
     * Shows the count and the marker for any value, 0 included.
     */
    public void setCount(int count) {
        this.countView.setText(String.valueOf(count));
        this.optionExtra.setVisibility(0);
        this.countView.setVisibility(0);
    }
}
