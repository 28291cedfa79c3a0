/*
 * Draws a download-state badge that shows nothing, a bouncing arrow over a background, a still
 * arrow, a paused icon or a completed icon. The view is its own Runnable tick. While the state is
 * DOWNLOADING, run reposts itself every 100 ms and counts remainingTime down, and it invalidates
 * only when the count reaches zero. Each time onDraw runs, it moves arrowY by speed and refills
 * the countdown. setDownloadState drives all of this by toggling visibility and restarting the
 * tick loop only when the state actually changes.
 */
package com.bramenia.tutor.module.lessonhome.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bramenia.android.common.util.ScreenUtils;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.tutor.infra.avatar.BitmapUtils;
import com.bramenia.tutor.module.lessonhome.LessonHomeResources;

public class EpisodeDownloadStateView extends ImageView implements Runnable {
    public enum State {
        GONE,
        DOWNLOADING,
        PENDING,
        PAUSED,
        COMPLETED
    }

    /**
     * Arrow step per frame in pixels is a third of a dp, negative when moving up; if dpToPx(1) is
     * 3, the arrow moves 1 px per frame.
     */
    private static final float MIN_SPEED = ScreenUtils.dpToPx(-1) / 3.0F;
    private static final float MAX_SPEED = ScreenUtils.dpToPx(1) / 3.0F;
    private static final float arrowMargin = ScreenUtils.dpToPx(1);
    /**
     * Top turn point is half a dp plus the margin, so 4.5 px when dpToPx(1) is 3.
     */
    private static final float bounceThreshold = ScreenUtils.dpToPx(1) / 2.0F + arrowMargin;
    private Bitmap backgroundBitmap;
    private Bitmap arrowBitmap;
    private Bitmap pausedBitmap;
    private Bitmap completedBitmap;
    private Paint paint;

    private float arrowY = 0;
    private float speed = MAX_SPEED;
    // count down time in ms
    private int remainingTime = 100;

    private State downloadState = State.GONE;

    public EpisodeDownloadStateView(Context context) {
        super(context);
        initResources();
    }

    public EpisodeDownloadStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    public EpisodeDownloadStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources();
    }

    private void initResources() {
        backgroundBitmap = BitmapUtils.drawableToSizedBitmap(ResourceUtils.getDrawable(LessonHomeResources.drawable.tutor_icon_episode_downloading_background), 13, 13);
        arrowBitmap = BitmapUtils.drawableToSizedBitmap(ResourceUtils.getDrawable(LessonHomeResources.drawable.tutor_icon_episode_downloading_arrow), 13, 13);
        pausedBitmap = BitmapUtils.drawableToSizedBitmap(ResourceUtils.getDrawable(LessonHomeResources.drawable.tutor_icon_episode_download_paused), 13, 13);
        completedBitmap = BitmapUtils.drawableToSizedBitmap(ResourceUtils.getDrawable(LessonHomeResources.drawable.tutor_icon_episode_download_completed), 13, 13);
        paint = new Paint();
        // The state is still GONE here, so this only invalidates and posts nothing; construction
        // never starts the tick loop.
        run();
    }

    @Override
    @SuppressLint("CanvasSize")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (downloadState == State.DOWNLOADING) {
            // reset remainingTime
            remainingTime = 100;
            // bounce up and down
            arrowY += speed;
            // The bottom turn point keeps the 13 dp arrow one margin above the canvas bottom. A
            // turn flips the sign of speed and sets the 500 ms countdown, which run ticks down
            // over five 100 ms posts before the next frame.
            if (arrowY > canvas.getHeight() - ScreenUtils.dpToPx(13) - arrowMargin) {
                speed = MIN_SPEED;
                // pause longer at the edge
                remainingTime = 500;
            } else if (arrowY < bounceThreshold) {
                speed = MAX_SPEED;
                // pause longer at the edge
                remainingTime = 500;
            }
            // Centres the 13 dp arrow across; the shift halves by truncation, so an odd leftover
            // width rounds down.
            float arrowX = (canvas.getWidth() - ScreenUtils.dpToPx(13)) >> 1;
            // draw background
            canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
            // draw bounce arrow
            canvas.drawBitmap(arrowBitmap, arrowX, arrowY, paint);
        } else {
            if (downloadState == State.PENDING) {
                // static arrow position
                float arrowX = (canvas.getWidth() - ScreenUtils.dpToPx(13)) >> 1;
                // Centres the arrow vertically, then adds bounceThreshold minus arrowMargin, which
                // is half a dp, so the arrow sits slightly below centre; this value is also where
                // bouncing resumes if DOWNLOADING follows.
                arrowY = ((canvas.getHeight() - ScreenUtils.dpToPx(13)) >> 1) + (bounceThreshold - arrowMargin);
                // draw background
                canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
                // draw static arrow
                canvas.drawBitmap(arrowBitmap, arrowX, arrowY, paint);
            } else if (downloadState == State.PAUSED) {
                canvas.drawBitmap(pausedBitmap, 0, 0, paint);
            } else if (downloadState == State.COMPLETED) {
                canvas.drawBitmap(completedBitmap, 0, 0, paint);
            }
        }
    }

    @Override
    public void run() {
        // Outside DOWNLOADING the tick does one redraw and does not repost, so the loop ends on
        // the first tick after the state leaves DOWNLOADING.
        if (downloadState != State.DOWNLOADING) {
            invalidate();
        } else {
            remainingTime -= 100;
            // onDraw refills remainingTime, so a new frame is requested only once the countdown
            // since the last draw runs out.
            if (remainingTime <= 0) {
                invalidate();
            }
            postDelayed(this, 100);
        }
    }

    public void setDownloadState(State state) {
        State prev = this.downloadState;
        this.downloadState = state;
        // Setting the same state again does nothing, so a running tick loop is not restarted.
        if (prev != this.downloadState) {
            updateVisibility();
        }
    }

    private void updateVisibility() {
        setVisibility(downloadState == State.GONE ? View.GONE : View.VISIBLE);
        if (downloadState == State.DOWNLOADING) {
            // Drops a tick still posted from an earlier DOWNLOADING spell, then starts the tick
            // loop, so only one loop runs.
            removeCallbacks(this);
            run();
        } else {
            invalidate();
        }
    }
}
