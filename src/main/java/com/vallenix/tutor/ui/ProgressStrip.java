/*
 * Replay seek bar made of a track, a progress bar, an orange played bar and a draggable point,
 * stacked in a RelativeLayout. startTicking clamps the times and posts this Runnable on its
 * Handler. Each run calls setTime, which turns position into a pixel progress, and layoutProgress,
 * which widens the played bar and shifts the point. Position then advances by 1000 per one-second
 * tick until it passes duration. The touch listeners and the layout runnable reach private state
 * through the static accessors. seek reports getSeekPercent to the ReplayCallback.
 */
package com.vallenix.tutor.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zensazo.tutor.R;

import unnamed.DimenUtils;
import unnamed.PointTouchListener;
import unnamed.ProgressLayoutRunnable;
import unnamed.ReplayCallback;
import unnamed.StripTouchListener;

public class ProgressStrip extends RelativeLayout implements Runnable {

    private ImageView pointView;
    private View trackView;
    private View progressView;
    private View playedView;
    private ReplayCallback replayCallback;
    private int progress;
    private int stripWidth;
    private int pointWidth;
    private long position;
    private long duration;
    private boolean seeking;
    private int barHeight;
    private Handler handler;

    // Accessors used by the strip's runnable and touch listeners
    public static int setProgress(ProgressStrip strip, int progress) {
        // Only stores the value and does not relayout; callers follow up with layoutProgress or
        // seek.
        strip.progress = progress;
        return progress;
    }

    public static boolean isSeeking(ProgressStrip strip) {
        return strip.seeking;
    }

    public static int getStripWidth(ProgressStrip strip) {
        return strip.stripWidth;
    }

    public static View getPlayedView(ProgressStrip strip) {
        return strip.playedView;
    }

    public static int getPointWidth(ProgressStrip strip) {
        return strip.pointWidth;
    }

    public static ReplayCallback getReplayCallback(ProgressStrip strip) {
        return strip.replayCallback;
    }

    public static Handler getTickHandler(ProgressStrip strip) {
        return strip.handler;
    }

    public static ImageView getPointView(ProgressStrip strip) {
        return strip.pointView;
    }

    /**
     * The bars move even without a callback, but seeking is only set to true when a callback
     * exists to be told.
     */
    public static void seek(ProgressStrip strip) {
        strip.layoutProgress();
        if (strip.replayCallback != null) {
            strip.seeking = true;
            strip.replayCallback.onSeek(strip.getSeekPercent());
        }
    }

    public ProgressStrip(Context context) {
        super(context);

        // In the layout editor a fixed 3 pixels is used instead of converting 4dp. These sizes are
        // set before initViews because its layout params read them.
        barHeight = isInEditMode() ? 3 : DimenUtils.dpToPx(4);
        pointWidth = DimenUtils.dpToPx(10);
        handler = new Handler();
        initViews(context);
    }

    public ProgressStrip(Context context, AttributeSet attrs) {
        super(context, attrs);

        barHeight = isInEditMode() ? 3 : DimenUtils.dpToPx(4);
        pointWidth = DimenUtils.dpToPx(10);
        handler = new Handler();
        initViews(context);
    }

    public ProgressStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        barHeight = isInEditMode() ? 3 : DimenUtils.dpToPx(4);
        pointWidth = DimenUtils.dpToPx(10);
        handler = new Handler();
        initViews(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        stripWidth = w;
        if (oldw != 0) {
            // Keeps the point at the same relative spot: progress 100 on an old width of 400
            // becomes 200 at a width of 800.
            progress = (int) ((1.0f * progress / oldw) * w);
        }
        // The relayout is posted rather than done here, so it runs after the size change finishes.
        post(new ProgressLayoutRunnable(this));
    }

    private void initViews(Context context) {
        trackView = new View(context);
        RelativeLayout.LayoutParams trackParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight);
        trackParams.addRule(RelativeLayout.CENTER_VERTICAL);
        trackView.setBackgroundColor(0xdd2a2a2a);
        trackView.setLayoutParams(trackParams);

        progressView = new View(context);
        // progress is still 0 during construction, so both bars start pointWidth wide.
        RelativeLayout.LayoutParams progressViewParams = new RelativeLayout.LayoutParams(progress + pointWidth, barHeight);
        progressViewParams.addRule(CENTER_VERTICAL);
        progressView.setBackgroundColor(0xff888888);
        progressView.setLayoutParams(progressViewParams);

        playedView = new View(context);
        RelativeLayout.LayoutParams playedViewParams = new RelativeLayout.LayoutParams(progress + pointWidth, barHeight);
        playedViewParams.addRule(CENTER_VERTICAL);

        playedView.setBackgroundColor(0xffff7400);
        playedView.setLayoutParams(playedViewParams);

        // Children draw in the order they are added: track at the bottom, then progress, then
        // played, with the point added last so it sits on top.
        addView(trackView);
        addView(progressView);
        addView(playedView);

        pointView = new ImageView(context);
        RelativeLayout.LayoutParams lpPoint = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pointView.setLayoutParams(lpPoint);
        pointView.setScaleType(ImageView.ScaleType.CENTER);
        pointView.setImageResource(getPointImage());
        // The rule is added after setLayoutParams, but it changes the same params object, so it
        // still takes effect.
        lpPoint.addRule(CENTER_VERTICAL);
        addView(pointView);

        pointView.setOnTouchListener(new PointTouchListener(this));
        setOnTouchListener(new StripTouchListener(this));
    }

    public void setReplayCallback(ReplayCallback replayCallback) {
        this.replayCallback = replayCallback;
    }

    public float getSeekPercent() {
        // Fraction of the usable width, which excludes the point: for a strip of 500, a point of
        // 20 and progress 240, this gives 0.5.
        return 1.0f * progress / (stripWidth - pointView.getWidth());
    }

    public void setSeeking(boolean seeking) {
        this.seeking = seeking;
    }

    public final void layoutProgress() {
        LayoutParams layoutData = (LayoutParams) playedView.getLayoutParams();
        // The played bar stays pointWidth wide even at progress 0.
        layoutData.width = progress + pointWidth;
        playedView.requestLayout();

        MarginLayoutParams barLayoutParams = (MarginLayoutParams) pointView.getLayoutParams();
        // The left margin shifts the point right by progress pixels. The playedView.requestLayout
        // call above makes the parent relayout, which applies the new margin.
        barLayoutParams.setMargins(progress, 0, -progress, 0);
    }

    protected int getPointImage() {
        return R.drawable.selector_icon_play_point;
    }

    public final void startTicking(long position, long duration) {
        // A negative duration becomes 0, and position is clamped into 0..duration.
        this.duration = Math.max(0, duration);
        this.position = Math.min(Math.max(0, position), this.duration);
        // Removing any pending run first keeps only one tick chain alive.
        handler.removeCallbacks(this);
        handler.post(this);
    }

    public void setTime(long position, long duration) {
        // A direct call from outside cancels ticking; run reposts only after this returns.
        handler.removeCallbacks(this);
        // With duration 0 the result is NaN (for position 0) or Infinity. The clamps leave NaN
        // unchanged, and it casts to progress 0; Infinity clamps to 1.
        float rate = 1.0f * position / duration;
        rate = rate < 0.0f ? 0.0f : rate;
        rate = rate > 1.0f ? 1.0f : rate;
        // Position 30000 of 120000 gives a rate of 0.25; with a strip of 500 and a point 20 wide,
        // progress is 120.
        progress = (int) (rate * (stripWidth - pointView.getWidth()));
        layoutProgress();
    }

    @Override
    public void run() {
        setTime(position, duration);
        // With duration 2500, ticks run at 0, 1000 and 2000. The run at 3000 clamps the rate to
        // 1.0, and ticking stops.
        if (position <= duration) {
            position += 1000;
            handler.postDelayed(this, 1000);
        } else {
            handler.removeCallbacks(this);
        }
    }
}
