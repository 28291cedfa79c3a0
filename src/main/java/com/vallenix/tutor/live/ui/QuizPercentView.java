/*
 * Shows a 0 to 100 percentage as a circular indicator plus up to three digit images, with leading
 * zeros hidden. The layout is inflated into this view, and a separate text view shows a postfix
 * string chosen by the caller.
 */
package com.vallenix.tutor.live.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.util.ViewBinder;
import com.vallenix.tutor.live.ui.widget.CirclePercentView;

public class QuizPercentView extends RelativeLayout {

    private TextView postfixView;
    /**
     * Indexed by digit value, so entry n is the image for the digit n.
     */
    private int[] digitResIds = {
            R.drawable.live_0,
            R.drawable.live_1,
            R.drawable.live_2,
            R.drawable.live_3,
            R.drawable.live_4,
            R.drawable.live_5,
            R.drawable.live_6,
            R.drawable.live_7,
            R.drawable.live_8,
            R.drawable.live_9,
    };

    public QuizPercentView(Context context) {
        this(context, null);
    }

    public QuizPercentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuizPercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_view_quiz_percent, this);
        postfixView = (TextView) findViewById(R.id.live_percent_postfix_text);
    }

    public void setPercent(int percent) {
        // Out-of-range values are ignored and the previous display stays as it was.
        if (percent < 0 || percent > 100) {
            return;
        }
        CirclePercentView circlePercentView = (CirclePercentView) findViewById(R.id.live_quiz_correct_percent);
        // The circle may be missing from the layout; in that case only the digits update.
        if (circlePercentView != null) {
            circlePercentView.setPercent(percent);
        }

        // Splits the value into digits, e.g. 42 gives 0, 4, 2 and 100 gives 1, 0, 0.
        int hundredPart = percent / 100;
        int decade = percent % 100 / 10;
        int unitPart = percent % 10;

        // The hundreds image shows only for 100, and the tens image is hidden only when both
        // higher digits are 0, so 5 shows one digit, 42 shows two and 100 shows three.
        ViewBinder.of(this)
                .setVisibility(R.id.live_num_0, hundredPart == 0 ? GONE : VISIBLE)
                .setImageResource(R.id.live_num_0, digitResIds[hundredPart])
                .setVisibility(R.id.live_num_1, (hundredPart == 0 && decade == 0) ? GONE : VISIBLE)
                .setImageResource(R.id.live_num_1, digitResIds[decade])
                .setImageResource(R.id.live_num_2, digitResIds[unitPart]);
    }

    public void setPostfixText(int id) {
        postfixView.setText(id);
    }
}
