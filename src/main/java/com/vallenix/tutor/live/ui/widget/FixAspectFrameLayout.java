/*
 * A FrameLayout that sizes itself to a width:height ratio held as an integer pair, 4:3 unless
 * changed. The ratio comes either from the live_aspectRatio attribute, snapped to 4:3 or 16:9, or
 * from setWidthAndHeight, which snaps near matches and otherwise stores the given size. onMeasure
 * then fits the largest box of that ratio inside the incoming width and height sizes.
 */
package com.vallenix.tutor.live.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.vallenix.tutor.live.R;

public class FixAspectFrameLayout extends FrameLayout {
    private int[] aspectRatio = {4, 3}; // width / height  宽高比

    public FixAspectFrameLayout(Context context) {
        this(context, null);
    }

    public FixAspectFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixAspectFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.live_FixAspectFrameLayout);
        try {
            final float aspectRatio = arr.getFloat(R.styleable.live_FixAspectFrameLayout_live_aspectRatio, 0);
            // Only values in the open ranges (1.3, 1.4) and (1.7, 1.8) change the ratio; a missing
            // attribute, read as 0, or any other value such as 1.5 keeps 4:3.
            if (aspectRatio > 0) {
                if (aspectRatio > 1.3 && aspectRatio < 1.4) {
                    this.aspectRatio[0] = 4;
                    this.aspectRatio[1] = 3;
                } else if (aspectRatio > 1.7 && aspectRatio < 1.8) {
                    this.aspectRatio[0] = 16;
                    this.aspectRatio[1] = 9;
                }
            }
        } finally {
            arr.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio[0] > 0 && aspectRatio[1] > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            // a zero width yields a zero height
            int height = 0;

            if (width != 0) {
                // Compares the two ratios by cross-multiplying. With 4:3, width 800 and height 900
                // give 2400 < 3600, so height becomes 600; width 1600 and height 900 give 4800 ≥
                // 3600, so width shrinks to 1200 at height 900. A zero height size fails this
                // check, so the result is 0 by 0.
                if (width * aspectRatio[1] < heightSize * aspectRatio[0]) {          //letterbox
                    height = width * aspectRatio[1] / aspectRatio[0];
                } else {                                                               //pillarbox
                    width = heightSize * aspectRatio[0] / aspectRatio[1];
                    height = heightSize;
                }
            }

            // The incoming measure modes are kept; only the sizes are replaced.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec)),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec)));

        } else {
            // Reached only when setWidthAndHeight stored a zero or negative side.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 根据宽高更新宽高比
     */
    public void setWidthAndHeight(final int width, final int height) {
        updateAspectRatio(width, height);

        requestLayout();
    }

    private void updateAspectRatio(final int width, final int height) {
        if (matchesRatio(width, height, new int[]{4, 3})) {
            aspectRatio[0] = 4;
            aspectRatio[1] = 3;
        } else if (matchesRatio(width, height, new int[]{16, 9})) {
            aspectRatio[0] = 16;
            aspectRatio[1] = 9;
        } else {
            // Anything else is kept as the raw pair: 1000 by 600 (ratio 1.667) is stored as
            // 1000:600.
            aspectRatio[0] = width;
            aspectRatio[1] = height;
        }
    }

    private boolean matchesRatio(int width, int height, int[] ratio) {
        if (width <= 0 || height <= 0 || ratio == null || ratio.length < 2 || ratio[0] <= 0 || ratio[1] <= 0) {
            return false;
        }

        final float ratio0 = ratio[0] * 1f;
        final float ratio1 = ratio[1] * 1f;
        final float ratio2 = width * 1f / height;
        // The tolerance applies to the quotient itself: 1280 by 720 gives 1.7778, matching 16/9,
        // while 1280 by 760 gives about 1.684 and does not.
        return Math.abs(ratio2 - ratio0/ratio1) <= 0.02f;
    }
}
