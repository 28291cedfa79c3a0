/*
 * ImageView that shows a single digit image chosen by setNumber. The drawables are kept in static
 * fields shared by every instance. Those for 1 and 2 load when the class initializes; the rest
 * load on first request and are reused afterwards. Any number outside 1 to 9 shows the 0 image,
 * including 0, negatives and multi-digit values, so setNumber(12) displays 0.
 */
package com.vallenix.tutor.live.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.vallenix.tutor.live.LiveResources;
import com.bramenia.android.common.util.ResourceUtils;

public class SingleNumberImage extends ImageView {
    /**
     * Loaded lazily by the default branch of drawableForNumber, like the fields for 3 through 9.
     */
    private static Drawable num0Drawable;
    /**
     * Loaded eagerly in the class initializer, so ResourceUtils must be able to resolve drawables
     * before SingleNumberImage is first loaded.
     */
    private static final Drawable num1Drawable = ResourceUtils.getDrawable(LiveResources.drawable.live_ballot_fantasy_num_1);
    private static final Drawable num2Drawable = ResourceUtils.getDrawable(LiveResources.drawable.live_ballot_fantasy_num_2);
    private static Drawable num3Drawable;
    private static Drawable num4Drawable;
    private static Drawable num5Drawable;
    private static Drawable num6Drawable;
    private static Drawable num7Drawable;
    private static Drawable num8Drawable;
    private static Drawable num9Drawable;

    public SingleNumberImage(Context context) {
        this(context, null);
    }

    public SingleNumberImage(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * The shorter constructors end here, with defStyleAttr 0.
     */
    public SingleNumberImage(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public void setNumber(int i) {
        // The same Drawable object is set on every view that shows the same digit.
        setImageDrawable(drawableForNumber(i));
    }

    private static Drawable drawableForNumber(int i) {
        switch (i) {
            case 1:
                return num1Drawable;
            case 2:
                return num2Drawable;
            case 3:
                // The null check means the drawable loads once; later calls return the cached one.
                if (num3Drawable == null) {
                    num3Drawable = ResourceUtils.getDrawable(LiveResources.drawable.live_ballot_fantasy_num_3);
                }
                return num3Drawable;
            case 4:
                if (num4Drawable == null) {
                    num4Drawable = ResourceUtils.getDrawable(LiveResources.drawable.live_ballot_fantasy_num_4);
                }
                return num4Drawable;
            case 5:
                if (num5Drawable == null) {
                    num5Drawable = ResourceUtils.getDrawable(LiveResources.drawable.live_ballot_fantasy_num_5);
                }
                return num5Drawable;
            case 6:
                if (num6Drawable == null) {
                    num6Drawable = ResourceUtils.getDrawable(LiveResources.drawable.live_ballot_fantasy_num_6);
                }
                return num6Drawable;
            case 7:
                if (num7Drawable == null) {
                    num7Drawable = ResourceUtils.getDrawable(LiveResources.drawable.live_ballot_fantasy_num_7);
                }
                return num7Drawable;
            case 8:
                if (num8Drawable == null) {
                    num8Drawable = ResourceUtils.getDrawable(LiveResources.drawable.live_ballot_fantasy_num_8);
                }
                return num8Drawable;
            case 9:
                if (num9Drawable == null) {
                    num9Drawable = ResourceUtils.getDrawable(LiveResources.drawable.live_ballot_fantasy_num_9);
                }
                return num9Drawable;
            // default covers 0 and every value not in 1 to 9; for -3 or 10, the 0 image is
            // returned.
            default:
                if (num0Drawable == null) {
                    num0Drawable = ResourceUtils.getDrawable(LiveResources.drawable.live_ballot_fantasy_num_0);
                }
                return num0Drawable;
        }
    }
}
