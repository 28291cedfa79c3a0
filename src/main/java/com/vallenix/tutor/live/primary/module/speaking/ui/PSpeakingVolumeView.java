/*
 * Draws a mirrored audio level meter as two rows of seven rounded bars on either side of a centre
 * gap, and redraws itself every 300 ms. Each frame pushes a new height derived from the latest
 * volume into a seven-entry history and drops the oldest, so values scroll outward from the
 * centre. setVolumeValue only affects the next frame, because onDraw resets the value to zero
 * afterwards. At zero the bars idle at a small random height.
 */
package com.vallenix.tutor.live.primary.module.speaking.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.tutor.live.R;
import com.bramenia.android.common.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 口语语音音量显示
 */

public class PSpeakingVolumeView extends View {

    /**
     * Expected range is 0 to 9; 9 maps to the maximum bar height.
     */
    private int volumeValue = 0;
    private int totalWidth;
    private Paint paint;
    private List<Integer> barHeights;
    private Random random;

    /**
     * Pixel sizes set from dp values at construction; middleSpace comes from the XML attribute and
     * defaults to 0.
     */
    private int barMinHeight, barMaxHeight, randomRange, barWidth, barSpacing, middleSpace;
    private static final int barCount = 7;


    public PSpeakingVolumeView(Context context) {
        this(context, null);
    }

    public PSpeakingVolumeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PSpeakingVolumeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public void setVolumeValue(int volumeValue) {
        this.volumeValue = volumeValue;
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.live_PSpeakingVolumeView);
        middleSpace = ta.getDimensionPixelSize(R.styleable.live_PSpeakingVolumeView_live_middle_space, 0);
        ta.recycle();
        if (!isInEditMode()) {
            barMinHeight = ScreenUtils.dpToPx(5.0F);
            barMaxHeight = ScreenUtils.dpToPx(40.0F);
            randomRange = ScreenUtils.dpToPx(3.0F);
            barWidth = ScreenUtils.dpToPx(4.0F);
            barSpacing = ScreenUtils.dpToPx(4.0F);
        }

        //计算总宽度
        totalWidth = barWidth * barCount + barSpacing * (barCount - 1);
        // 初始化画笔
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.live_color_FFF57400));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        //初始化长条的高度
        barHeights = new ArrayList<>();
        random = new Random();
        for (int i = 0; i < barCount; i++) {
            int height = getCurrentBarHeight();
            barHeights.add(height);
        }
    }

    /**
     * Height is linear in volume. With px equal to dp, volume 3 gives 5 + ceil(35*3/9) = 5 + 12 =
     * 17, and volume 9 gives the full 40.
     */
    private int getCurrentBarHeight() {
        int height;
        if (volumeValue == 0) {
            height = barMinHeight + random.nextInt(randomRange);
        } else {
            height = barMinHeight + (int) Math.ceil(1f * (barMaxHeight - barMinHeight) * volumeValue / 9);
        }
        return height;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getCurrentBarHeight();
        barHeights.add(height);
        // Removing the head keeps the history at barCount entries, with the newest height at the
        // end.
        barHeights.remove(0);
        //绘制左半边
        drawBars(canvas, true);
        //绘制右半边
        drawBars(canvas, false);
        //恢复音量值
        volumeValue = 0;
        // Each draw queues the next one, so the animation keeps running for as long as the view is
        // drawn.
        postInvalidateDelayed(300);
    }

    private void drawBars(Canvas canvas, boolean isLeft) {
        for (int i = 0; i < barCount; i++) {
            //左半边起始的x轴值:中点减去一侧柱子的总宽度,再减去一半中间间距
            int barHeight, leftPos;
            if (isLeft) {
                // Left bar i starts from this x, so bar 6 ends at width/2 - middleSpace/2, right
                // against the gap, and shows the newest height.
                leftPos = getWidth() / 2 - totalWidth - middleSpace / 2;
                barHeight = barHeights.get(i);
            } else {
                leftPos = getWidth() / 2 + middleSpace / 2;
                // The reversed index puts the newest height at i = 0, the bar nearest the gap,
                // mirroring the left half.
                barHeight = barHeights.get(barCount - i - 1);
            }

            float left = leftPos + (barWidth + barSpacing) * i;
            // Top and bottom are placed symmetrically about the vertical centre of the view.
            float top = (getHeight() - barHeight) / 2;
            float right = leftPos + barWidth * (i + 1) + barSpacing * i;
            float bottom = (barHeight + getHeight()) / 2;
            drawBar(canvas, left, top, right, bottom);
        }
    }

    private void drawBar(Canvas canvas, float left, float top, float right, float bottom) {
        // The rounded-rect overload with separate coordinates exists only from API 21; older
        // devices get square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(left, top, right, bottom, 100, 100, paint);
        } else {
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

}
