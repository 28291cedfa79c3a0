/*
 * Draws a small download indicator for an episode. It is hidden when nothing is downloaded, shows
 * a bouncing arrow over a background while downloading, a still arrow while pending, and a paused
 * or completed icon otherwise. stateOf maps an OfflineCache to a State, and setDownloadState
 * applies it, switches visibility and starts the animation on entering DOWNLOADING. The animation
 * is a loop shared by run() and onDraw(): run() reposts itself every FRAME_DURATION ms and
 * invalidates only once animFrameWaitCounter has run out, while onDraw() moves the arrow and
 * refills that counter.
 */
package com.bramenia.tutor.module.lessonhome.lessonhome.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bramenia.android.common.util.ColorResources;
import com.bramenia.android.common.util.DensityUtils;
import com.bramenia.tutor.infra.image.BitmapUtils;
import com.bramenia.tutor.model.common.offlinecache.OfflineCache;
import com.bramenia.tutor.model.common.offlinecache.OfflineCacheState;
import com.bramenia.tutor.module.lessonhome.LessonHomeResources.LessonHomeResourceIds;

public class EpisodeDownloadStateView extends ImageView implements Runnable
{
    /**
     * These constants are in pixels. A step is one third of a dp and arrowTopLimit is 1.5 dp. At
     * density 3 a step is 1 px and the top limit is 4.5 px.
     */
    private  static final float upStep = DensityUtils.dp2px(-1F) / 3F;
    private  static final float downStep = DensityUtils.dp2px(1F) / 3F;
    private  static final float dpUnit = DensityUtils.dp2px(1F);
    private  static final float arrowTopLimit = dpUnit + (DensityUtils.dp2px(1F) / 2F);

    private Paint paint;
    private float arrowY = 0;
    private float arrowSpeed = downStep;
    /**
     * Milliseconds left before run() triggers the next redraw. onDraw() sets it to 100 after a
     * normal step and to 500 when the arrow turns, which gives a 500 ms pause at each end of its
     * travel.
     */
    private int animFrameWaitCounter = 100;
    private static final int FRAME_DURATION = 100;

    private Bitmap backgroundBitmap;
    private Bitmap arrowBitmap;
    private Bitmap pausedBitmap;
    private Bitmap completedBitmap;

    private State downloadState = State.GONE;

    public enum State
    {
        // 隐藏代表没有下载;
        // 下载中是箭头向下走动画, 暂停是黑色暂停icon, 完成是勾icon
        GONE, DOWNLOADING, PENDING, PAUSED, COMPLETED
    }

    public EpisodeDownloadStateView(Context context)
    {
        super(context);
        loadBitmaps();
    }

    public EpisodeDownloadStateView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        loadBitmaps();
    }

    public EpisodeDownloadStateView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        loadBitmaps();
    }

    private void loadBitmaps()
    {
        backgroundBitmap = BitmapUtils.toBitmap(
                ColorResources.getDrawable(LessonHomeResourceIds.tutor_icon_episode_downloading_background), 13, 13);
        arrowBitmap = BitmapUtils.toBitmap(
                ColorResources.getDrawable(LessonHomeResourceIds.tutor_icon_episode_downloading_arrow), 13, 13);
        pausedBitmap = BitmapUtils.toBitmap(
                ColorResources.getDrawable(LessonHomeResourceIds.tutor_icon_episode_download_paused), 13, 13);
        completedBitmap = BitmapUtils.toBitmap(
                ColorResources.getDrawable(LessonHomeResourceIds.tutor_icon_episode_download_completed), 13, 13);
        paint = new Paint();
        // downloadState is still GONE at this point, so this only invalidates and starts no loop.
        run();
    }

    @SuppressLint("CanvasSize")
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // The arrow moves one step before the limits are checked, so it can pass a limit by up to
        // one step before turning. At density 3 on a canvas 60 px tall, it turns upward once
        // arrowY exceeds 60 - 39 - 3 = 18 px. arrowY starts at 0, so the first steps fall below
        // the top limit, and each of them sets the long pause.
        if(downloadState == State.DOWNLOADING)
        {
            animFrameWaitCounter = FRAME_DURATION;
            arrowY += arrowSpeed;

            // flip
            if (arrowY > canvas.getHeight() - DensityUtils.dp2px(13F) - dpUnit)
            {
                arrowSpeed = upStep;
                animFrameWaitCounter = FRAME_DURATION * 5;
            }
            else if (arrowY < arrowTopLimit)
            {
                arrowSpeed = downStep;
                animFrameWaitCounter = FRAME_DURATION * 5;
            }
            // Centers the arrow horizontally. A canvas 60 px wide at density 3 gives (60 - 39) >>
            // 1 = 10 px. The background is drawn unscaled at the top left.
            int padding = (canvas.getWidth() - DensityUtils.dp2px(13F)) >> 1;
            canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
            canvas.drawBitmap(arrowBitmap, padding, arrowY, paint);
        }
        else if(downloadState == State.PENDING)
        {
            int xPadding = (canvas.getWidth() - DensityUtils.dp2px(13F)) >> 1;
            int yPadding = (canvas.getHeight() - DensityUtils.dp2px(13F)) >> 1;
            // Places the arrow half a dp below the vertical centering offset. A later DOWNLOADING
            // animation starts moving from this position.
            arrowY = arrowTopLimit - dpUnit + yPadding;
            canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
            canvas.drawBitmap(arrowBitmap, xPadding, arrowY, paint);
        }
        else if(downloadState == State.PAUSED)
        {
            canvas.drawBitmap(pausedBitmap, 0, 0, paint);
        }
        else if(downloadState == State.COMPLETED)
        {
            canvas.drawBitmap(completedBitmap, 0, 0, paint);
        }
    }

    @Override
    public void run()
    {
        if (downloadState == State.DOWNLOADING)
        {
            animFrameWaitCounter -= FRAME_DURATION;
            if (animFrameWaitCounter <= 0)
            {
                invalidate();
            }
            postDelayed(this, FRAME_DURATION);
        }
        else
        {
            // When the state leaves DOWNLOADING, the tick that was already posted ends up here. It
            // redraws once and does not repost, which ends the loop.
            invalidate();
        }
    }

    public void setDownloadState(State newState)
    {
        State oldState = downloadState;
        downloadState = newState;
        // Setting the same state again does nothing, so repeated calls neither restart the
        // animation nor redraw.
        if (oldState != downloadState)
        {
            setVisibility(downloadState == State.GONE ? View.GONE : View.VISIBLE);
            if (downloadState == State.DOWNLOADING)
            {
                // Starts the animation loop, dropping a tick still posted from an earlier
                // DOWNLOADING spell; invalidate is skipped because the loop redraws on its own.
                removeCallbacks(this);
                run();
                return;
            }
            invalidate();
        }
    }

    /**
     * A null or INVALID cache gives GONE. IN_PROGRESS, PENDING and PAUSED map to their matching
     * states, and any other cache state counts as COMPLETED.
     */
    public static State stateOf(OfflineCache offlineCache)
    {
        State state = State.GONE;
        if (offlineCache != null && offlineCache.getState() != OfflineCacheState.INVALID)
        {
            if (offlineCache.getState() == OfflineCacheState.IN_PROGRESS)
            {
                state = State.DOWNLOADING;
            }
            else if (offlineCache.getState() == OfflineCacheState.PENDING)
            {
                state = State.PENDING;
            }
            else if (offlineCache.getState() == OfflineCacheState.PAUSED)
            {
                state = State.PAUSED;
            }
            else
            {
                state = State.COMPLETED;
            }
        }
        return state;
    }
}
