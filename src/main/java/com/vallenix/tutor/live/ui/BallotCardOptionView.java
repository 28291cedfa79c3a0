/*
 * Row for one ballot-card answer: a lettered option text plus a vote count that starts hidden.
 * bind sets the index, letter and listener and resets the row to NORMAL. setState then copies the
 * selected flag, enabled flag and color of an OptionState onto the text, and setCount reveals the
 * count. Clicks on the text go through BallotCardOptionView$1, which reads the package-private
 * listener and index fields.
 */
package com.vallenix.tutor.live.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.ui.widget.adminInterception.AdminInterceptionLinearLayout;
import com.bramenia.android.common.util.DensityUtils;

public class BallotCardOptionView extends AdminInterceptionLinearLayout {

    public interface OptionSelectListener {
        void onOptionSelected(int i);
    }

    /**
     * Indexed by bind's index, so only 0 to 7 are valid; 8 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] OPTION_LABELS = new String[]{"A", "B", "C", "D", "E", "F", "G", "H"};

    private static final int MARGIN_TOP = DensityUtils.dpToPx(5.0f);
    private static final int MARGIN_BOTTOM = DensityUtils.dpToPx(4.0f);
    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#333333");
    private static final int SELECTED_TEXT_COLOR = Color.parseColor("#FF7400");

    /**
     * Each state fixes the text color and the selected and enabled flags that setState applies to
     * the option text; CORRECT and WRONG pass -1 as their color.
     */
    public enum OptionState {
        NORMAL(DEFAULT_TEXT_COLOR, false, true),
        ANSWERED(SELECTED_TEXT_COLOR, true, false),
        CORRECT(-1, true, true),
        WRONG(-1, false, false);

        private boolean selected;
        private int textColor;
        private boolean enabled;

        OptionState(int textColor, boolean selected, boolean enabled) {
            this.textColor = textColor;
            this.selected = selected;
            this.enabled = enabled;
        }

        public final boolean isSelected() {
            return this.selected;
        }

        public final int getTextColor() {
            return this.textColor;
        }

        public final boolean isEnabled() {
            return this.enabled;
        }
    }

    private View countIcon;
    private TextView countText;
    private TextView optionText;
    OptionSelectListener listener;
    int index;
    private OptionState state;

    public BallotCardOptionView(Context context) {
        super(context);
        inflate(context, R.layout.live_view_ballot_card_option, this);
        setOrientation(LinearLayout.HORIZONTAL);
        // -2 is WRAP_CONTENT for both width and height; setWidth later overwrites the width.
        LayoutParams layoutParams = new LayoutParams(-2, -2);
        layoutParams.setMargins(0, MARGIN_TOP, 0, MARGIN_BOTTOM);
        setLayoutParams(layoutParams);
        optionText = (TextView) findViewById(R.id.live_option);
        countIcon = findViewById(R.id.live_option_x);
        countText = (TextView) findViewById(R.id.live_option_count);
        optionText.setOnClickListener(new BallotCardOptionView$1(this));
    }

    public final void bind(int i, OptionSelectListener optionSelectListener) {
        this.index = i;
        this.optionText.setText(OPTION_LABELS[i]);
        setState(OptionState.NORMAL);
        // Runs after setState(NORMAL), which set these views to GONE, so they end up INVISIBLE
        // (4): the count keeps its space but is not shown.
        this.countIcon.setVisibility(4);
        this.countText.setVisibility(4);
        this.listener = optionSelectListener;
    }

    public void setWidth(int i) {
        // The current params are changed at once but applied in a posted Runnable, so the relayout
        // happens on a later pass of the UI thread; an unchanged width skips both steps. This
        // relies on non-null params, which the constructor sets.
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams.width != i) {
            layoutParams.width = i;
            post(new Runnable() {
                public final void run() {
                    BallotCardOptionView.this.setLayoutParams(layoutParams);
                }
            });
        }
    }

    public void setState(OptionState optionState) {
        this.state = optionState;
        this.optionText.setSelected(optionState.isSelected());
        this.optionText.setEnabled(optionState.isEnabled());
        this.optionText.setTextColor(optionState.getTextColor());
        // Only NORMAL clears the count, setting it back to "0" and hiding it with GONE; other
        // states leave any shown count in place.
        if (optionState == OptionState.NORMAL) {
            this.countIcon.setVisibility(8);
            this.countText.setVisibility(8);
            this.countText.setText("0");
        }
    }

    public OptionState getState() {
        return this.state;
    }

    public void setCount(int i) {
        this.countText.setText(String.valueOf(i));
        this.countIcon.setVisibility(0);
        this.countText.setVisibility(0);
    }
}
