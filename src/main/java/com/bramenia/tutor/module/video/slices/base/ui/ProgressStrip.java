/*
 * Builds a seek bar in code from a full-width track, a fill view whose width follows progress, and
 * a thumb placed by its left margin. progressPx, the thumb's left margin in pixels, holds the
 * progress; the fraction is progressPx divided by the strip width minus the thumb width. setTime
 * and setProgressFraction turn a fraction into pixels and updateFill applies it. Dragging in
 * onTouchEvent moves the thumb and fill directly, reporting onDrag for each move and onSeek on
 * release. onSizeChanged rescales progressPx so the same fraction survives a width change.
 */
package com.bramenia.tutor.module.video.slices.base.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bramenia.android.common.util.ScreenUtils;
import com.bramenia.tutor.module.video.slices.base.R2;

/**
 * 视频进度条和拖动球
 */
public class ProgressStrip extends RelativeLayout {
    /**
     * 进度条高度
     */
    private int trackHeight;

    /**
     * 计算填满对应宽度时做边缘处理
     */
    private int fillPadding = 5;

    /**
     * 拖动球
     */
    private ImageView thumb;

    /**
     * Full-length background track.
     */
    private View progressTrack;

    /**
     * Played part; its width is progressPx plus fillPadding.
     */
    private View progressFill;

    /**
     * 整体宽度
     */
    private int totalWidth;
    /**
     * 进度百分比对应宽度
     */
    private int progressPx;
    /**
     * 拖动回调
     */
    private IPlayCallback callback;

    //按下时拖动球左边距
    private int thumbStartMargin = 0;
    //触摸位置
    private float touchDownX = 0, lastTouchX = 0, touchDownY = 0;
    //是否在拖动状态
    private boolean dragging = false;

    public ProgressStrip(Context context) {
        super(context);
        // In the layout editor the height is a plain 3 px instead of a dp conversion through
        // ScreenUtils.
        trackHeight = isInEditMode() ? 3 : ScreenUtils.dpToPx(3);
        initViews(context);
    }

    public ProgressStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackHeight = isInEditMode() ? 3 : ScreenUtils.dpToPx(3);
        initViews(context);
    }

    public ProgressStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackHeight = isInEditMode() ? 3 : ScreenUtils.dpToPx(3);
        initViews(context);
    }

    /**
     * Subclasses may override this to use another thumb drawable.
     */
    protected int getPointImage() {
        return R2.DrawableIds.tutor_video_base_icon_play_point;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        totalWidth = w;
        if (oldw != 0) {
            // Keeps the same fraction across a resize. Example: progressPx 200 at width 400
            // becomes 300 at width 600. The first size change, with oldw 0, leaves progressPx
            // unchanged.
            progressPx = (int) (progressPx * 1.0f / oldw * w);
        }
        // Posted so the fill is updated after this layout pass rather than inside it.
        post(new Runnable() {
            @Override
            public void run() {
                updateFill(false);
            }
        });
    }

    private RelativeLayout.LayoutParams trackParams;
    private RelativeLayout.LayoutParams fillParams;

    protected void initViews(Context context) {
        // 5 dp of vertical padding around the track.
        int padding = ScreenUtils.dpToPx(5);
        setPadding(0, padding, 0, padding);
        progressTrack = new View(context);
        trackParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, trackHeight);
        trackParams.addRule(CENTER_VERTICAL);
        progressTrack.setBackgroundResource(R2.DrawableIds.tutor_video_base_progress_all);
        progressTrack.setLayoutParams(trackParams);
        progressFill = new View(context);
        // At zero progress the fill is still fillPadding pixels wide.
        fillParams = new RelativeLayout.LayoutParams(progressPx + fillPadding, trackHeight);
        fillParams.addRule(CENTER_VERTICAL);
        progressFill.setBackgroundResource(R2.DrawableIds.tutor_video_base_progress_played);
        progressFill.setLayoutParams(fillParams);
        addView(progressTrack);
        addView(progressFill);
        thumb = new ImageView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        thumb.setLayoutParams(params);
        thumb.setScaleType(ImageView.ScaleType.CENTER);
        thumb.setImageResource(getPointImage());
        // After the thumb's first layout, the track is inset on both sides and the fill on the
        // left by half the thumb width, so they run from under the thumb's center. The listener
        // removes itself, so this runs once.
        thumb.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int thumbCenterX = thumb.getWidth() / 2;
                trackParams.leftMargin = thumbCenterX;
                trackParams.rightMargin = thumbCenterX;
                fillParams.leftMargin = thumbCenterX;
                thumb.removeOnLayoutChangeListener(this);
            }
        });
        addView(thumb);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // The test uses the strip's vertical middle with the touch's x, so any down within the
            // thumb's horizontal span is intercepted whatever its y, and the gesture goes to
            // onTouchEvent.
            int thumbY = getHeight() / 2;
            int thumbX = (int) ev.getX();
            if (isPointInView(thumb, thumbX, thumbY))
                return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewGroup.MarginLayoutParams tp = (ViewGroup.MarginLayoutParams) thumb.getLayoutParams();
        // maxLeft is the largest thumb margin; margins 0 to maxLeft map to fractions 0 to 1.
        int maxLeft = totalWidth - thumb.getWidth();
        //当前拖动球左边距
        int leftMargin = tp.leftMargin;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //获取触摸x轴
                touchDownX = event.getX();
                touchDownY = event.getY();
                lastTouchX = touchDownX;
                dragging = false;
                thumbStartMargin = leftMargin;
                break;
            case MotionEvent.ACTION_MOVE:
                int distance = (int) (event.getX() - touchDownX);
                int lastDistance = (int) (event.getX() - lastTouchX);

                // A drag starts only once the finger is more than 6 px from the down point, and
                // then stays on until the next down.
                dragging = dragging || Math.abs(distance) > 6;
                if (!dragging) {
                    break;
                }
                lastTouchX = event.getX();
                // The new margin is the margin at down plus the total distance, clamped to
                // 0..maxLeft.
                leftMargin = thumbStartMargin + distance;
                if (leftMargin > maxLeft) {
                    leftMargin = maxLeft;
                } else if (leftMargin < 0) {
                    leftMargin = 0;
                }
                tp.setMargins(leftMargin, 0, 0, 0);
                thumb.setLayoutParams(tp);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) progressFill.getLayoutParams();
                // The fill follows the thumb's left edge plus fillPadding.
                lp.width = fillPadding + leftMargin;
                int thumbCenterX = thumb.getWidth() / 2;
                lp.leftMargin = thumbCenterX;
                progressFill.requestLayout();
                if (callback != null) {
                    // Example: maxLeft 500 and a margin of 250 report 0.5. lastDistance is taken
                    // from the previous handled move, since lastTouchX was updated only after it
                    // was computed.
                    callback.onDrag(leftMargin * 1.0f / maxLeft, lastDistance * 1.0f / maxLeft);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    break;
                }
                // The release position is recomputed from the up event's x with the same clamp.
                int releaseMargin = (int) (event.getX() - touchDownX) + thumbStartMargin;
                if (releaseMargin > maxLeft) {
                    releaseMargin = maxLeft;
                } else if (releaseMargin < 0) {
                    releaseMargin = 0;
                }
                tp.setMargins(releaseMargin, 0, 0, 0);
                thumb.setLayoutParams(tp);
                //进度取抬起前拖动球的左边距
                progressPx = leftMargin;
                // Redraws the fill from progressPx, then reports the seek fraction.
                notifyProgressChanged();
                break;
        }
        // Events are always consumed so the strip keeps getting the whole gesture.
        return true;
    }

    private void notifyProgressChanged() {
        updateFill(true);
        if (callback != null) {
            callback.onSeek(getSeekPercent());
        }
    }

    public float getSeekPercent() {
        // Uses the same movable range as onDrag, so both report fractions on one scale.
        return progressPx * 1.0f / (totalWidth - thumb.getWidth());
    }

    /**
     * Sets the fill width to progressPx plus fillPadding with a half-thumb inset, and the thumb
     * margin to progressPx; the fill's requestLayout lays both out again.
     */
    protected void updateFill(boolean isTrack) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressFill.getLayoutParams();
        params.width = progressPx + fillPadding;
        int thumbCenterX = thumb.getWidth() / 2;
        params.leftMargin = thumbCenterX;
        progressFill.requestLayout();
        ViewGroup.MarginLayoutParams tp = (ViewGroup.MarginLayoutParams) thumb.getLayoutParams();
        tp.setMargins(progressPx, 0, 0, 0);
    }

    public void setProgressFraction(float fraction) {
        progressPx = fractionToPixels(fraction);
        updateFill(false);
    }

    public void setCallback(IPlayCallback callback) {
        this.callback = callback;
    }

    public interface IPlayCallback {
        void onSeek(float fraction);

        /**
         * 拖动时触发
         *
         * @param current       拖动球位置占总轨道的比例
         * @param currentSlider 本次移动距离占总轨道的比例
         */
        void onDrag(float current, float currentSlider);
    }

    public void setTime(long currentTime, long totalTime) {
        // Example: 30000 of 120000 gives 0.25.
        setProgressFraction(currentTime * 1.0f / totalTime);
    }

    /**
     * Clamps the fraction to [0, 1] and scales it by the movable width. Example: width 600, thumb
     * 40, fraction 0.5 gives 280.
     */
    public int fractionToPixels(float fraction) {
        if (fraction < 0) {
            fraction = 0;
        } else if (fraction > 1) {
            fraction = 1;
        }
        return (int) (fraction * (measureWidth(totalWidth) - measureThumbWidth(thumb.getWidth())));
    }

    /**
     * getHitRect returns bounds in the parent's coordinates, which match this strip's touch
     * coordinates because the thumb is a direct child.
     */
    public static boolean isPointInView(View view, int x, int y) {
        Rect rect = new Rect();
        view.getHitRect(rect);
        return rect.contains(x, y);
    }

    /**
     * Before layout the thumb's width is 0, so it is measured unconstrained to get its drawable
     * width; this gives setTime a usable range before the first layout.
     */
    private int measureThumbWidth(int originalWidth) {
        if (originalWidth != 0) {
            return originalWidth;
        } else {
            int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            thumb.measure(widthMeasureSpec, heightMeasureSpec);
            return thumb.getMeasuredWidth();
        }
    }

    /**
     * Same fallback for the strip itself when no width has been assigned yet.
     */
    private int measureWidth(int originalWidth) {
        if (originalWidth != 0) {
            return originalWidth;
        } else {
            int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            measure(widthMeasureSpec, heightMeasureSpec);
            return getMeasuredWidth();
        }
    }
}
