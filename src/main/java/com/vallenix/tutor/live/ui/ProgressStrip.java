/*
 * A horizontal seek bar made of a white full-width track, a gray bar and a gradient bar drawn from
 * the left, and a thumb image whose left margin is the current position. seekPosition holds that
 * position in pixels, from 0 up to the strip width minus the thumb width. setProgress and setTime
 * convert a fraction into it, while a drag moves the thumb directly and reports fractions to the
 * IReplayCallback. Each attached MarkItem is told a pixel offset on layout updates and touches,
 * and a touch that hits a mark goes to the mark instead of the strip.
 */
package com.vallenix.tutor.live.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.util.ViewHitUtils;
import com.vallenix.tutor.live.module.mark.MarkItem;
import com.zensazo.android.common.util.CollectionUtils;
import com.bramenia.android.common.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ProgressStrip extends RelativeLayout implements
        MarkItem.MarkItemContainer {

    private int stripWidth;
    private int seekPosition;
    /**
     * Bar thickness: 3px in the layout editor, otherwise 2dp.
     */
    private int barHeight = isInEditMode() ? 3 : ScreenUtils.dpToPx(2.0F);
    /**
     * Extra pixels added to the gradient width beyond the thumb offset, so a short stub still
     * shows at position 0.
     */
    private int pointSize = 5;
    private float touchDownX = 0;
    private float touchDownY = 0;
    private float lastTouchX = 0;
    private View progressTrack;
    private View grayBar, gradientBar;

    private List<MarkItem> markListeners = new ArrayList<MarkItem>();

    private ImageView pointView;
    private IReplayCallback replayCallback;
    /**
     * Thumb margin at ACTION_DOWN; during a drag the new position is this value plus the finger's
     * travel.
     */
    private int downLeftMargin = 0;
    /**
     * Becomes true once the finger has travelled more than 6px from the down point, and stays true
     * until the next down.
     */
    private boolean dragging = false;

    public ProgressStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public ProgressStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ProgressStrip(Context context) {
        super(context);
        initViews(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        stripWidth = w;
        // Rescales the pixel position to the new width so the fraction is kept, e.g. 100px of an
        // old 400px width becomes 200px at 800px. It is skipped on the first size, when oldw is 0,
        // which also avoids dividing by zero.
        if (oldw != 0) {
            seekPosition = (int) (seekPosition * 1F / oldw * w);
        }
        // Posted so the update runs after the current layout pass, once the thumb has a measured
        // width for its margins and the range.
        post(new Runnable() {
            @Override
            public void run() {
                updateLayout(false);
            }
        });
    }

    protected void initViews(Context context) {
        int padding = ScreenUtils.dpToPx(5.0F);
        setPadding(0, padding, 0, padding);
        
        progressTrack = new View(context);
        final RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, barHeight);
        barParams.addRule(CENTER_VERTICAL);
        progressTrack.setBackgroundColor(Color.WHITE);
        progressTrack.setLayoutParams(barParams);

        grayBar = new View(context);
        // seekPosition is still 0 here, so the gray and gradient bars both start pointSize pixels
        // wide.
        final RelativeLayout.LayoutParams grayParams = new RelativeLayout.LayoutParams(
                seekPosition + pointSize, barHeight);
        grayParams.addRule(CENTER_VERTICAL);
        grayBar.setBackgroundColor(Color.GRAY);
        grayBar.setLayoutParams(grayParams);

        gradientBar = new View(context);
        final RelativeLayout.LayoutParams gradientParams = new RelativeLayout.LayoutParams(
                seekPosition + pointSize, barHeight);
        gradientParams.addRule(CENTER_VERTICAL);
        gradientBar.setBackgroundResource(R.drawable.live_progress_color_gradient);
        gradientBar.setLayoutParams(gradientParams);

        // Children are added as track, gray, gradient, thumb; later children draw on top, so the
        // thumb covers the bars.
        addView(progressTrack);
        addView(grayBar);
        addView(gradientBar);
        pointView = new ImageView(context);
        final RelativeLayout.LayoutParams redParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        pointView.setLayoutParams(redParams);
        pointView.setScaleType(ImageView.ScaleType.CENTER);
        pointView.setImageResource(getPointImage());
        // Runs once, on the thumb's first layout: it insets the bars by half the thumb width so
        // they start under the thumb's centre, then removes itself.
        pointView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {

                final int margin = pointView.getWidth() / 2;
                barParams.leftMargin = margin;
                barParams.rightMargin = margin;
                gradientParams.leftMargin = margin;
                grayParams.leftMargin = margin;
                pointView.removeOnLayoutChangeListener(this);
            }
        });
        addView(pointView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The hit test uses the strip's vertical centre instead of the finger's y, so a press
            // anywhere in the thumb's column counts. Returning true takes the gesture for
            // onTouchEvent, while a hit on a mark returns false so the mark's view keeps it.
            int y = getHeight() / 2;
            int x = (int) ev.getX();
            if (ViewHitUtils.isPointInView(pointView, x, y)) {
                return true;
            }
            if (hitTestListeners(x, y)) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewGroup.MarginLayoutParams pointParams = (ViewGroup.MarginLayoutParams) pointView.getLayoutParams();
        final float DRAG_MOVE = 6.0F;
        // Largest allowed left margin, and also the divisor for fractions sent to the callback;
        // e.g. a 500px strip with a 20px thumb gives 480.
        final int pointMaxRight = stripWidth - pointView.getWidth();
        int left = pointParams.leftMargin;
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            touchDownX = event.getX();
            touchDownY = event.getY();
            lastTouchX = touchDownX;
            dragging = false;
            downLeftMargin = left;
            notifyListeners(left, true);
            break;

        case MotionEvent.ACTION_UP:
            // A tap without a drag changes nothing on release. After a drag, the thumb is clamped
            // to 0..pointMaxRight and the seek is dispatched.
            if (dragging) {
                int upLeft = (int) (event.getX() - touchDownX) + downLeftMargin;
                if (upLeft > pointMaxRight) { 
                    upLeft = pointMaxRight; 
                } else if (upLeft < 0) { 
                    upLeft = 0; 
                }
                pointParams.setMargins(upLeft, 0, 0, 0);
                pointView.setLayoutParams(pointParams);
                seekPosition = left;
                dispatchSeek();
            }
            break;

        case MotionEvent.ACTION_MOVE:
        {
            // offset is measured from the down point, while movedOffset counts only the travel
            // since the last handled move.
            int offset = (int) (event.getX() - touchDownX);
            int movedOffset = (int) (event.getX() - lastTouchX);
            dragging = dragging || (Math.abs(offset) > DRAG_MOVE);
            if (dragging) {
                lastTouchX = event.getX();
                // E.g. a down margin of 100 and a finger move of +50 gives 150, which is reported
                // as 150/480 ≈ 0.31 of a 480px range; values past either end are clamped.
                int newLeft = downLeftMargin + offset;
                if (newLeft > pointMaxRight) {
                    newLeft = pointMaxRight;
                } else if (newLeft < 0) {
                    newLeft = 0;
                }
                pointParams.setMargins(newLeft, 0, 0, 0);
                pointView.setLayoutParams(pointParams);
                // The gradient is resized directly here, without touching seekPosition, so it
                // follows the finger during the drag.
                final RelativeLayout.LayoutParams gradientParams = (RelativeLayout.LayoutParams) gradientBar.getLayoutParams();
                gradientParams.width = pointSize + newLeft;
                gradientParams.leftMargin = pointView.getWidth() / 2;
                gradientBar.requestLayout();

                if (replayCallback != null) {
                    replayCallback.onSpeedAndOffsetChanged(newLeft * 1F / pointMaxRight, movedOffset * 1F / pointMaxRight);
                }
                notifyListeners(left, true);
            }
        }
            break;
        }
        // Always returns true so the strip keeps receiving the rest of any gesture it was given.
        return true;
    }

    /**
     * Called only on release after a drag: it lays the bars out again from seekPosition and
     * reports its fraction to the callback.
     */
    private void dispatchSeek() {
        updateLayout(true);
        if (replayCallback != null) {
            replayCallback.onSpeedChanged(getSeekPercent());
        }
    }

    /**
     * Inverse of percentToPosition: the position divided by the usable range.
     */
    public float getSeekPercent() {
        return seekPosition * 1F / (stripWidth - pointView.getWidth());
    }

    /**
     * Brings the gradient width, the thumb margin and every mark into line with seekPosition;
     * animateMark is passed through to each mark.
     */
    protected void updateLayout(boolean animateMark) {
        final LayoutParams gradientParams = (LayoutParams) gradientBar.getLayoutParams();
        gradientParams.width = seekPosition + pointSize;
        gradientParams.leftMargin = pointView.getWidth() / 2;
        gradientBar.requestLayout();
        final ViewGroup.MarginLayoutParams pointParams = (ViewGroup.MarginLayoutParams) pointView.getLayoutParams();
        pointParams.setMargins(seekPosition, 0, 0, 0);
        notifyListeners(seekPosition, animateMark);
    }

    private void notifyListeners(int offset, boolean animateMark) {
        if (!CollectionUtils.isEmpty(markListeners)) {
            for (MarkItem listener : markListeners) {
                listener.updatePosition(offset, animateMark);
            }
        }
    }

    public void setProgress(float offset) {
        seekPosition = percentToPosition(offset);
        updateLayout(false);
    }

    public void setReplayCallback(IReplayCallback callback) {
        replayCallback = callback;
    }

    protected int getPointImage() {
        return R.drawable.live_icon_play_point;
    }

    /**
     * E.g. 30000 of 120000 gives 0.25. A total of 0 gives an infinite or NaN fraction: positive
     * infinity clamps to the end, and NaN passes both checks in percentToPosition and casts to 0.
     */
    public void setTime(long playTime, long totalTime) {
        setProgress(1F * playTime / totalTime);
    }

    /**
     * Clamps to 0..1, then scales to the usable range, e.g. 0.5 on a 500px strip with a 20px thumb
     * gives 240, and 1.3 gives 480.
     */
    public int percentToPosition(float percent) {
        if (percent < 0)
            percent = 0;
        else if (percent > 1)
            percent = 1;
        return (int) (percent * (stripWidth - pointView.getWidth()));
    }
    

    /**
     * Null is ignored. The mark is attached and asked to ensure its view, and only then is the
     * thumb brought to front, so it stays above any child added meanwhile.
     */
    public void addMarkListener(MarkItem listener) {
        if (listener == null) {
            return;
        }
        markListeners.add(listener);
        listener.attachTo(this);
        listener.ensureView();

        pointView.bringToFront();
    }

    public void removeMarkListener(MarkItem listener) {
        markListeners.remove(listener);
    }

    /**
     * Stops at the first mark that reports a hit.
     */
    private boolean hitTestListeners(int x, int y) {
        for (MarkItem listener : markListeners) {
            if (listener.hitTest(x, y)) {
                return true;
            }
        }
        return false;
    }
}
