package com.vallenix.tutor.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.common.util.BitmapUtils;
import com.vallenix.tutor.common.util.ResourceUtils;
import com.vallenix.tutor.module.offlinecache.data.OfflineCache;
import com.vallenix.tutor.module.offlinecache.data.OfflineCacheState;
import com.bramenia.android.common.util.DisplayUtils;

public class EpisodeDownloadStateView extends ImageView implements Runnable {
    public static enum State {
        GONE, DOWNLOADING, PENDING, PAUSED, COMPLETED;
    }
    /**
     * Per-frame arrow speeds of equal size and opposite sign. At a density where 1 dp is 3 px,
     * each frame moves the arrow 1 px.
     */
    private final static float minSpeed = DisplayUtils.dpToPx(-1f) / 3f;
    private final static float maxSpeed = DisplayUtils.dpToPx(1f) / 3f;
    private final static float arrowHalfHeight = DisplayUtils.dpToPx(1f);
    /**
     * Upper turning point of the arrow: half a dp plus arrowHalfHeight, which is 4.5 px at 3 px
     * per dp.
     */
    private final static float arrowTravelLimit = DisplayUtils.dpToPx(1f) / 2f + arrowHalfHeight;

    private Bitmap backgroundBitmap;
    private Bitmap arrowBitmap;
    private Bitmap pausedBitmap;
    private Bitmap completedBitmap;
    private Paint paint;
    private float arrowY = 0;
    private float arrowSpeed = maxSpeed;
    private int frameDelay = 100;
    private State state = State.GONE;

    public EpisodeDownloadStateView(Context context) {
        super(context);
        loadBitmaps();
    }

    public EpisodeDownloadStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadBitmaps();
    }

    public EpisodeDownloadStateView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        loadBitmaps();
    }

    private void loadBitmaps() {
        backgroundBitmap = BitmapUtils.drawableToBitmap(ResourceUtils.getDrawable(TutorResources.drawable.tutor_icon_episode_downloading_background), 14, 14);
        arrowBitmap = BitmapUtils.drawableToBitmap(ResourceUtils.getDrawable(TutorResources.drawable.tutor_icon_episode_downloading_arrow), 11, 11);
        pausedBitmap = BitmapUtils.drawableToBitmap(ResourceUtils.getDrawable(TutorResources.drawable.tutor_icon_episode_download_paused), 14, 14);
        completedBitmap = BitmapUtils.drawableToBitmap(ResourceUtils.getDrawable(TutorResources.drawable.tutor_icon_episode_download_completed), 14, 14);
        paint = new Paint();

        // The state is still GONE at this point, so this first run only invalidates and posts
        // nothing.
        run();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state == State.DOWNLOADING) {
            frameDelay = 100;
            arrowY += arrowSpeed;
            // The arrow moves by arrowSpeed on each drawn frame. It turns when it passes the lower
            // limit (canvas height minus the 11 dp arrow minus arrowHalfHeight) or rises above
            // arrowTravelLimit, and turning sets frameDelay to 500, so five 100 ms ticks pass
            // before the next frame.
            if (arrowY > canvas.getHeight() - DisplayUtils.dpToPx(11f) - arrowHalfHeight) {
                arrowSpeed = minSpeed;
                frameDelay = 500;
            } else if (arrowY < arrowTravelLimit) {
                arrowSpeed = maxSpeed;
                frameDelay = 500;
            }
            // Centres the arrow horizontally on the assumption that it is 11 dp wide.
            float x = (canvas.getWidth() - DisplayUtils.dpToPx(11f)) / 2;
            canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
            canvas.drawBitmap(arrowBitmap, x, arrowY, paint);
        } else if (state == State.PENDING) {
            float x = (canvas.getWidth() - DisplayUtils.dpToPx(11f)) / 2;
            // A pending arrow sits at the vertical centre, shifted down by arrowTravelLimit minus
            // arrowHalfHeight, which is half a dp.
            arrowY = (canvas.getHeight() - DisplayUtils.dpToPx(11f)) / 2 + (arrowTravelLimit - arrowHalfHeight);
            canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
            canvas.drawBitmap(arrowBitmap, x, arrowY, paint);
        } else if (state == State.PAUSED) {
            canvas.drawBitmap(pausedBitmap, 0, 0, paint);
        } else if (state == State.COMPLETED) {
            canvas.drawBitmap(completedBitmap, 0, 0, paint);
        }
    }

    @Override
    public void run() {
        if (state != State.DOWNLOADING) {
            invalidate();
        } else {
            // Each 100 ms tick subtracts 100, and a frame is requested once the delay reaches
            // zero. When the state leaves DOWNLOADING, the next tick invalidates once and does not
            // repost, which ends the loop.
            frameDelay -= 100;
            if (frameDelay <= 0) {
                invalidate();
            }
            postDelayed(this, 100);
        }
    }

    public void setDownloadState(State state) {
        State oldState = this.state;
        this.state = state;
        // Nothing happens when the state is unchanged. Removing pending callbacks before calling
        // run() keeps only one tick chain alive when downloading starts again.
        if (oldState != this.state) {
            setVisibility(this.state == State.GONE ? GONE : VISIBLE);
            if (this.state == State.DOWNLOADING) {
                removeCallbacks(this);
                run();
            } else {
                invalidate();
            }
        }
    }

    public static State toDownloadState(OfflineCache offlineCache) {
        State downloadState = State.GONE;
        // A null cache or an INVALID state gives GONE. IN_PROGRESS, PENDING and PAUSED map to
        // their counterparts, and any other state maps to COMPLETED.
        if (offlineCache != null && offlineCache.getState() != OfflineCacheState.INVALID) {
            OfflineCacheState state = offlineCache.getState();
            downloadState =
                    state == OfflineCacheState.IN_PROGRESS ? State.DOWNLOADING
                            : state == OfflineCacheState.PENDING ? State.PENDING
                            : state == OfflineCacheState.PAUSED ? State.PAUSED
                            : State.COMPLETED;
        }
        return downloadState;
    }
}
