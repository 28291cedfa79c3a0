/*
 * One lettered answer option on the quiz ballot card: a tappable OptionView, a mark and a count of
 * answers. setOption binds it to an index and a listener and resets it. A tap then reports that
 * index to the listener, setState changes the option's look, and setCount shows how many chose it.
 * Taps and the option's first known size and screen position are logged.
 */
package com.vallenix.tutor.live.module.small.quiz;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.ui.OptionView;
import com.vallenix.tutor.live.ui.widget.admininterception.AdminInterceptionLinearLayout;
import com.bramenia.android.common.helper2.ViewKt;
import com.bramenia.android.common.util.ScreenUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class BallotCardOptionView extends AdminInterceptionLinearLayout
{
    /**
     * Labels by option index, so setOption accepts indexes 0 to 7 only.
     */
    private static final String[] OPTION_LABELS = new String[] {
            "A", "B", "C", "D", "E", "F", "G", "H",
    };

    /**
     * Vertical margins used in the constructor's layout params, converted from dp to pixels.
     */
    private static final int TOP_MARGIN = ScreenUtils.dpToPx(5.0F);
    private static final int BOTTOM_MARGIN = ScreenUtils.dpToPx(4.0F);

    IDebugLog debugLog = FrogLog.createLog("BallotCardOptionView");
    private OptionView optionView;
    private TextView countText;
    private View optionMark;
    OptionSelectListener listener;
    /**
     * Index reported on tap; set by setOption.
     */
    int optionIndex;

    public BallotCardOptionView(Context context)
    {
        super(context);

        // The layout is inflated into this view itself before its children are looked up.
        inflate(context, LiveResources.LayoutRes.live_view_ballot_card_option, this);
        setOrientation(HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, TOP_MARGIN, 0, BOTTOM_MARGIN);
        setLayoutParams(params);

        optionView = (OptionView) findViewById(LiveResources.IdRes.live_option);
        optionMark = findViewById(LiveResources.IdRes.live_option_x);
        countText = (TextView) findViewById(LiveResources.IdRes.live_option_count);

        optionView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                debugLog.warn("onClick");
                // Taps that come before setOption has given a listener are only logged.
                if (listener != null)
                {
                    listener.onOptionSelected(optionIndex);
                    debugLog.putField("optionIndex", optionIndex).warn("onClick");
                }
            }
        });

        // Runs once the option has a size, to log that size and its on-screen position.
        ViewKt.whenSizeIsAvailable(optionView, new Function2<Integer, Integer, Unit>()
        {
            @Override
            public Unit invoke(Integer width, Integer height)
            {
                int[] location = new int[2];
                optionView.getLocationOnScreen(location);
                debugLog.putField("width", width)
                        .putField("height", height)
                        .putField("left", location[0])
                        .putField("top", location[1])
                        .putField("optionIndex", optionIndex)
                        .warn("optionViewLocation");
                return Unit.INSTANCE;
            }
        });
    }

    public void setOption(int optionIndex, OptionSelectListener listener)
    {
        // setState(NORMAL) first hides the mark and count as GONE; they are then set to INVISIBLE,
        // so after this call they still take up space.
        this.optionIndex = optionIndex;
        optionView.setText(OPTION_LABELS[optionIndex]);
        setState(OptionView.OptionState.NORMAL);
        optionMark.setVisibility(INVISIBLE);
        countText.setVisibility(INVISIBLE);
        this.listener = listener;
    }

    public void setWidth(final int width)
    {
        final ViewGroup.LayoutParams params = getLayoutParams();

        // Skips the update when the width is already set. The new width is written into the params
        // at once, so a repeat call with the same width returns early. Applying the params is
        // posted to run after the current pass; the quiz view calls this from a layout-change
        // callback.
        if (params.width == width)
        {
            return;
        }
        params.width = width;
        post(new Runnable()
        {
            @Override
            public void run()
            {
                setLayoutParams(params);
            }
        });
    }

    public void setState(OptionView.OptionState state)
    {
        optionView.setState(state);
        // Only NORMAL clears the mark and count and zeroes the count text; other states just
        // change the option's look.
        if (state == OptionView.OptionState.NORMAL)
        {
            optionMark.setVisibility(View.GONE);
            countText.setVisibility(View.GONE);
            countText.setText("0");
        }
    }

    public OptionView.OptionState getState()
    {
        return optionView.getCurrentOptionState();
    }

    public void setCount(int n)
    {
        // Shows the mark and count, even when the count is zero.
        countText.setText(String.valueOf(n));
        optionMark.setVisibility(VISIBLE);
        countText.setVisibility(VISIBLE);
    }

    public interface OptionSelectListener
    {
        void onOptionSelected(int index);
    }
}
