/*
 * Takes screenshots of the current activity window and layers onto them content that the window's
 * drawing cache does not hold: TextureView video frames, a web canvas bitmap that arrives through
 * a listener, and mask views drawn over those. Providers register through the add and set methods,
 * and detach clears the provider sets. capture() asks for storage write permission first. It then
 * copies the decor view's drawing cache and collects overlay bitmaps with their window rects on
 * the calling thread. SaveScreenshotTask draws the overlays onto the copy in a fixed order, writes
 * the file under the pictures directory and reports the path through onFileCaptured.
 * captureWithViewId layers the same kinds of content onto one view's bitmap and hands the bitmap
 * to onBitmapCaptured without saving it; when a web canvas provider is available, both paths wait
 * for its listener before doing anything.
 */
package com.vallenix.tutor.live.module.capture;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.TextureView;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.common.file.LiveFileHelper;
import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.common.util.BitmapUtils;
import com.vallenix.tutor.live.common.util.PermissionRationaleHandler;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.helper.PermissionDialogHelper;
import com.vallenix.tutor.live.module.playvideo.FilePlayVideoView;
import com.vallenix.tutor.live.audio.PermissionRequester;
import com.vallenix.tutor.live.room.annotation.ServiceBindings;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.android.common.util.ResourceUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@ServiceBindings(
        providers = CaptureProviderRegistry.class
)
public class ScreenCapturePresenter extends RoomP<ScreenCaptureContract.View2> implements CaptureHost, CaptureProviderRegistry {

    /**
     * MIME type given to the media scanner in notifyGalleryUpdate; it matches the .jpg extension
     * that getPictureSavePath builds.
     */
    private static final String PICTURE_MIME_TYPE = "image/jpeg";
    private final IDebugLog debugLogger = FrogLog.createLog("ScreenCapturePresenter");

    static {
        // Tries to create the pictures directory when the class loads and ignores the result;
        // saveScreenshot calls ensureDir again before each write, so a failure here is only
        // retried later, not fatal.
        ensureDir();
    }

    /**
     * The provider collections are sets, so registering the same provider twice keeps one entry;
     * their iteration order is unspecified, which matters where the first available canvas
     * provider is chosen.
     */
    private Set<VideoViewProvider> videoViewProviders = new HashSet<>();
    private Set<WebCanvasProvider> webCanvasProviders = new HashSet<>();
    /**
     * Single slot rather than a set: setVideoMaskProvider replaces it, and detach does not clear
     * it.
     */
    private MaskViewProvider videoMaskProvider;
    private Set<MaskViewProvider> webMaskProviders = new HashSet<>();
    /**
     * Stored by init and pushed to the view only in attach, so calling init after attach changes
     * nothing on screen until the next attach.
     */
    private boolean initCaptureButton = false;

    /**
     * Pairs an overlay bitmap with the rect it occupies in window coordinates; despite the field
     * names it carries web canvas and mask bitmaps as well as video frames.
     */
    protected static class CommonScreenshotData extends BaseData {
        Bitmap videoBmp;
        Rect videoRect;

        CommonScreenshotData(Bitmap videoBmp, Rect videoRect) {
            this.videoBmp = videoBmp;
            this.videoRect = videoRect;
        }
    }

    /**
     * Everything the save task needs: the base window bitmap in source, the overlay layers, and
     * the callback that receives the saved path; the task draws the layers in the order web, web
     * masks, video frames, video stroke mask, bubbles.
     */
    protected static class ScreenshotData extends BaseData {
        CaptureCallback callback;
        Bitmap source;
        CommonScreenshotData webScreenShotData;
        CommonScreenshotData videoStrokeShotData;
        List<CommonScreenshotData> webMaskShotDatas = new ArrayList<>();
        List<CommonScreenshotData> videoDatas = new ArrayList<>();
        List<CommonScreenshotData> bubbleShotData = new ArrayList<>();

        void addVideoData(Bitmap videoBmp, Rect videoRect) {
            videoDatas.add(new CommonScreenshotData(videoBmp, videoRect));
        }

        void addWebMaskData(Bitmap bitmap, Rect rect) {
            this.webMaskShotDatas.add(new CommonScreenshotData(bitmap, rect));
        }
    }

    @Override
    public void attach(ScreenCaptureContract.View2 v) {
        // super.attach runs first so that getV() returns the newly attached view before the stored
        // button state is applied.
        super.attach(v);
        getV().setCaptureEnabled(initCaptureButton);
    }

    @Override
    public void detach() {
        // Drops the provider sets so the presenter does not keep views from a detached screen; the
        // single videoMaskProvider slot is left as is.
        super.detach();
        videoViewProviders.clear();
        webCanvasProviders.clear();
        webMaskProviders.clear();
    }

    public void init(boolean enabled) {
        this.initCaptureButton = enabled;
    }

    @Override
    public void addVideoViewProvider(VideoViewProvider... providers) {
        // A null or empty varargs array is ignored and null entries are skipped, so the set never
        // holds null; the web canvas and web mask registration methods below follow the same rule.
        if (!CollectionUtils.isEmpty(providers)) {
            for (VideoViewProvider provider : providers) {
                if (provider != null) {
                    videoViewProviders.add(provider);
                }
            }
        }
    }

    @Override
    public void addWebCanvasProvider(WebCanvasProvider... providers) {
        if (!CollectionUtils.isEmpty(providers)) {
            for (WebCanvasProvider provider : providers) {
                if (provider != null) {
                    webCanvasProviders.add(provider);
                }
            }
        }
    }

    @Override
    public void addWebMaskProvider(MaskViewProvider... providers) {
        if (!CollectionUtils.isEmpty(providers)) {
            for (MaskViewProvider provider : providers) {
                if (provider != null) {
                    webMaskProviders.add(provider);
                }
            }
        }
    }

    @Override
    public void setVideoMaskProvider(MaskViewProvider provider) {
        // Replaces any earlier provider; passing null turns the video mask off, because both
        // capture paths skip a null provider.
        this.videoMaskProvider = provider;
    }

    @Override
    protected Class<ScreenCaptureContract.View2> getViewClass() {
        return ScreenCaptureContract.View2.class;
    }

    /**
     * Entry point for a saved screenshot; with no activity the callback gets null at once,
     * otherwise the permission flow decides whether capture goes on. The callback may be null.
     */
    public void capture(final CaptureCallback callback) {
        if (getV().getActivity() == null) {
            if (callback != null) {
                callback.onFileCaptured(null);
            }
            debugLogger.putField("callbackNull", callback == null)
                    .info("capture/activityNull");
            return;
        }
        // The cast requires the hosting activity to be a FragmentActivity, which
        // PermissionRequester is built from.
        checkPermission((FragmentActivity) getV().getActivity(), callback);
    }

    private void captureWithPermission(final CaptureCallback callback) {
        // The activity is read again because this runs from the permission callback, possibly
        // after a dialog, and the activity may be gone by then.
        final Activity activity = getV().getActivity();
        if (activity == null) {
            if (callback != null) {
                callback.onFileCaptured(null);
            }
            debugLogger.putField("callbackNull", callback == null)
                    .info("captureWithPermission/activityNull");
            return;
        }
        final View decorView = activity.getWindow().getDecorView();
        WebCanvasProvider canvasProvider = null;
        // Picks the first provider whose canvas is available; with several available, which one
        // wins depends on set order.
        for (WebCanvasProvider provider : webCanvasProviders) {
            if (provider.isCanvasAvailable()) {
                canvasProvider = provider;
                break;
            }
        }

        if (canvasProvider != null) {
            // The screenshot is deferred until the provider calls back with its canvas bitmap and
            // rect; a null bitmap still goes ahead, just without the web layer.
            canvasProvider.setCanvasCaptureListener(new Function2<Bitmap, Rect, Unit>() {
                @Override
                public Unit invoke(Bitmap bitmap, Rect rect) {
                    // If the activity has gone or is finishing when the bitmap arrives, nothing is
                    // captured and the callback is not called.
                    if (getV().getActivity() == null
                            || getV().getActivity().isFinishing()) {
                        return Unit.INSTANCE;
                    }
                    CommonScreenshotData webData = null;
                    if (bitmap != null) {
                        webData = new CommonScreenshotData(bitmap, rect);
                    }
                    captureWithWebView(decorView, webData, callback);
                    return Unit.INSTANCE;
                }
            });
        } else {
            captureWithWebView(decorView, null, callback);
        }

    }

    private void captureWithWebView(View decorView, CommonScreenshotData webData, CaptureCallback callback) {
        // The decor view's drawing cache holds the window as views draw it; TextureView frames and
        // the web canvas are added afterwards from their own bitmaps.
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap dest;
        // Any failure here, including a null drawing cache passed to createBitmap, is caught and
        // reported as a null file to the callback.
        try {
            dest = Bitmap.createBitmap(decorView.getDrawingCache());
        } catch (Throwable e) {
            if (callback != null) {
                callback.onFileCaptured(null);
            }
            return;
        }
        decorView.setDrawingCacheEnabled(false);
        int[] location = new int[2];
        decorView.getLocationOnScreen(location);
        ScreenshotData data = new ScreenshotData();
        data.source = dest;
        // Overlay bitmaps are collected here on the current thread because that needs view access;
        // only drawing them and writing the file move to the background task.
        processProviders(data, webData, location);
        data.callback = callback;
        SaveScreenshotTask task = new SaveScreenshotTask();
        // Registering the task with the async scope ties it to the presenter; the isCancelled
        // checks in saveScreenshot then stop it between layers.
        getAsyncScope().register(task).execute(data);
    }

    /**
     * Gathers overlay bitmaps into data. Web masks are captured only when a web layer exists,
     * because they are drawn over it. For each video provider the video mask is captured when that
     * provider qualifies, so with several qualifying providers the last capture overwrites
     * videoStrokeShotData.
     */
    protected void processProviders(ScreenshotData data, CommonScreenshotData webData, int[] widOffsets) {
        if (webData != null) {
            data.webScreenShotData = webData;
            for (MaskViewProvider provider : webMaskProviders) {
                processMaskProvider(provider, data, false);
            }
        }
        for (VideoViewProvider provider : videoViewProviders) {
            List<View> videoViews = provider.getVisibleVideoView(CaptureType.TYPE_SCREENSHOT);
            // The mask is captured before the frames here, but the save task always draws frames
            // first and the stroke mask after them, so the mask ends up on top.
            if (shouldProcessVideoMask(provider)) {
                processVideoMask(data);
            }
            if (!CollectionUtils.isEmpty(videoViews)) {
                for (View videoView : videoViews) {
                    processVideoView(data, videoView);
                }
            }
        }
    }

    /**
     * Records one video frame with the view's window bounds; for a view at (40,100) sized 320x180
     * the rect is (40,100,360,280), and the frame is later scaled into that rect.
     */
    private void processVideoView(ScreenshotData data, View videoView) {
        if (videoView != null) {
            Bitmap bmp = resolveVideoViewBitmap(videoView);
            if (bmp != null) {
                int[] vidLocation = new int[2];
                videoView.getLocationInWindow(vidLocation);
                Rect videoRect = new Rect(vidLocation[0], vidLocation[1],
                        vidLocation[0] + videoView.getWidth(), vidLocation[1] + videoView.getHeight());
                data.addVideoData(bmp, videoRect);
            }
        }
    }

    /**
     * Only a FilePlayVideoView provider can turn on the video mask, and only while its container
     * is visible; every other provider returns false.
     */
    private boolean shouldProcessVideoMask(VideoViewProvider provider) {
        if (provider instanceof FilePlayVideoView) {
            return ((FilePlayVideoView) provider).isContainerVisible();
        }
        return false;
    }

    /**
     * Snapshots a mask view through its drawing cache and stores it with its window rect;
     * isVideoMask selects the single stroke slot instead of appending to the web mask list.
     */
    private void processMaskProvider(MaskViewProvider provider, ScreenshotData data, boolean isVideoMask) {
        if (provider != null) {
            final View videoMaskView = provider.getMaskView();
            if (videoMaskView != null) {
                try {
                    videoMaskView.setDrawingCacheEnabled(true);
                    videoMaskView.buildDrawingCache();
                    Bitmap videoMaskBmp = Bitmap.createBitmap(videoMaskView.getDrawingCache());
                    if (videoMaskBmp != null) {
                        int[] maskVidLocation = new int[2];
                        videoMaskView.getLocationInWindow(maskVidLocation);
                        Rect maskVidRect = new Rect(maskVidLocation[0], maskVidLocation[1],
                                maskVidLocation[0] + videoMaskView.getWidth(), maskVidLocation[1] + videoMaskView.getHeight());
                        if (isVideoMask) {
                            data.videoStrokeShotData = new CommonScreenshotData(videoMaskBmp, maskVidRect);
                        } else {
                            data.addWebMaskData(videoMaskBmp, maskVidRect);
                        }
                    }
                } catch (Throwable e) {

                } finally {
                    // The finally block switches the mask view's drawing cache off whether or not
                    // the snapshot succeeded.
                    videoMaskView.setDrawingCacheEnabled(false);
                }
            }
        }
    }

    private void processVideoMask(ScreenshotData data) {
        processMaskProvider(videoMaskProvider, data, true);
    }

    /**
     * Returns a bitmap of one view through onBitmapCaptured instead of saving a file, and asks for
     * no permission; a missing activity or a view id not found under the decor view both yield
     * null.
     */
    @Override
    public void captureWithViewId(int viewId, final int[] excludeIds, final CaptureCallback callback) {
        if (getV().getActivity() == null) {
            if (callback != null) {
                callback.onBitmapCaptured(null);
            }
            return;
        }
        final View decorView = getV().getActivity().getWindow().getDecorView();
        final View targetView = decorView.findViewById(viewId);
        if (targetView == null) {
            if (callback != null) {
                callback.onBitmapCaptured(null);
            }
            return;
        }
        WebCanvasProvider canvasProvider = null;
        for (WebCanvasProvider provider : webCanvasProviders) {
            if (provider.isCanvasAvailable()) {
                canvasProvider = provider;
                break;
            }
        }
        if (canvasProvider != null) {
            // As in captureWithPermission, the work waits for the canvas listener, and the
            // callback is not called if the activity has gone or is finishing by then.
            canvasProvider.setCanvasCaptureListener(new Function2<Bitmap, Rect, Unit>() {

                @Override
                public Unit invoke(Bitmap bitmap, Rect rect) {
                    if (getV().getActivity() == null
                            || getV().getActivity().isFinishing()) {
                        return Unit.INSTANCE;
                    }
                    CommonScreenshotData webScreenShotData = null;
                    if (bitmap != null) {
                        webScreenShotData = new CommonScreenshotData(bitmap, rect);
                    }
                    Bitmap targetBmp = captureExceptViews(targetView, excludeIds, webScreenShotData);
                    if (callback != null) {
                        callback.onBitmapCaptured(targetBmp);
                    }
                    return Unit.INSTANCE;
                }
            });
        } else {
            // Without an available canvas provider the result is delivered before this method
            // returns.
            Bitmap targetBmp = captureExceptViews(targetView, excludeIds, null);
            if (callback != null) {
                callback.onBitmapCaptured(targetBmp);
            }
        }
    }

    private Bitmap captureExceptViews(View targetView, int[] excludeIds, CommonScreenshotData webData) {
        boolean[] originalVisibleRecord = null;
        // Each excluded child that is visible is set to INVISIBLE, which keeps its space in the
        // layout, and is flagged so that only the children changed here are made visible again;
        // missing or already hidden children are left alone.
        if (!CollectionUtils.isEmpty(excludeIds)) {
            originalVisibleRecord = new boolean[excludeIds.length];
            for (int i = 0; i < excludeIds.length; i++) {
                View child = targetView.findViewById(excludeIds[i]);
                if (child != null && child.getVisibility() == View.VISIBLE) {
                    child.setVisibility(View.INVISIBLE);
                    originalVisibleRecord[i] = true;
                } else {
                    originalVisibleRecord[i] = false;
                }
            }
        }
        targetView.setDrawingCacheEnabled(true);
        targetView.buildDrawingCache();
        // The drawing cache can be null, so dest is null in that case and the method returns null
        // once visibility has been restored.
        Bitmap bitmap = targetView.getDrawingCache();
        Bitmap dest = bitmap == null ? null : Bitmap.createBitmap(bitmap);
        targetView.setDrawingCacheEnabled(false);

        // Visibility is restored before the null check so excluded children come back even when
        // the capture failed.
        if (!CollectionUtils.isEmpty(excludeIds) && originalVisibleRecord != null) {
            for (int i = 0; i < excludeIds.length; i++) {
                View child = targetView.findViewById(excludeIds[i]);
                if (child != null && originalVisibleRecord[i]) {
                    child.setVisibility(View.VISIBLE);
                }
            }
        }
        if (dest == null) {
            return null;
        }

        // Overlays are drawn into the copy in target-view coordinates: each window position has
        // the target's window origin subtracted, so a web rect at top 260 under a target at top
        // 200 lands at y 60.
        Canvas canvas = new Canvas(dest);
        int[] maskDecorOffsets = new int[2];
        targetView.getLocationInWindow(maskDecorOffsets);
        if (webData != null) {
            int videoOffX = webData.videoRect.left - maskDecorOffsets[0];
            int videoOffY = webData.videoRect.top - maskDecorOffsets[1];
            // The web bitmap is scaled into the size of its reported rect.
            Rect videoWebSrcRect = new Rect(0, 0, webData.videoBmp.getWidth(), webData.videoBmp.getHeight());
            Rect videoWebDstRect = new Rect(videoOffX, videoOffY, videoOffX + webData.videoRect.width(), videoOffY + webData.videoRect.height());
            canvas.drawBitmap(webData.videoBmp, videoWebSrcRect, videoWebDstRect, null);
            // The web bitmap is recycled after drawing, so webData cannot be reused after this
            // call.
            webData.videoBmp.recycle();
            // Web masks are drawn at their own bitmap size, unlike video frames, which are scaled
            // to their view bounds.
            for (MaskViewProvider provider: webMaskProviders) {
                View maskView = provider.getMaskView();
                if (maskView != null) {
                    try {
                        maskView.setDrawingCacheEnabled(true);
                        maskView.buildDrawingCache();
                        Bitmap maskBmp = Bitmap.createBitmap(maskView.getDrawingCache());
                        if (maskBmp != null) {
                            int[] vidLocation = new int[2];
                            maskView.getLocationInWindow(vidLocation);
                            int maskOffX = vidLocation[0] - maskDecorOffsets[0];
                            int maskOffY = vidLocation[1] - maskDecorOffsets[1];
                            Rect maskSrcRect = new Rect(0, 0, maskBmp.getWidth(), maskBmp.getHeight());
                            Rect maskDstRect = new Rect(maskOffX, maskOffY, maskOffX + maskBmp.getWidth(), maskOffY + maskBmp.getHeight());
                            canvas.drawBitmap(maskBmp, maskSrcRect, maskDstRect, null);
                            maskBmp.recycle();
                        }
                    } catch (Throwable e) {

                    } finally {
                        maskView.setDrawingCacheEnabled(false);
                    }
                }
            }
        }
        // Becomes true if any provider qualifies; the mask itself is drawn once, after all frames,
        // so it covers them.
        boolean isVideoMaskEnable = false;
        for (VideoViewProvider provider : videoViewProviders) {
            if (shouldProcessVideoMask(provider)) {
                isVideoMaskEnable = true;
            }
            // This path asks providers for TYPE_MARK views, the saved screenshot path for
            // TYPE_SCREENSHOT, so a provider may return different views for each.
            List<View> videoViews = provider.getVisibleVideoView(CaptureType.TYPE_MARK);
            if (!CollectionUtils.isEmpty(videoViews)) {
                for (View videoView : videoViews) {
                    if (videoView != null) {
                        Bitmap vidBmp = resolveVideoViewBitmap(videoView);
                        bitmapToCanvas(videoView, canvas, vidBmp, maskDecorOffsets);
                    }
                }
            }
        }
        // The mask view is snapshotted and drawn with the same offset rules as the frames; a
        // failure only omits the mask.
        if (isVideoMaskEnable && videoMaskProvider != null) {
            View maskView = videoMaskProvider.getMaskView();
            if (maskView != null) {
                try {
                    maskView.setDrawingCacheEnabled(true);
                    maskView.buildDrawingCache();
                    Bitmap maskBmp = Bitmap.createBitmap(maskView.getDrawingCache());
                    bitmapToCanvas(maskView, canvas, maskBmp, maskDecorOffsets);
                } catch (Throwable e) {

                } finally {
                    maskView.setDrawingCacheEnabled(false);
                }
            }
        }
        return dest;
    }

    /**
     * Draws a bitmap scaled to the view's bounds, offset by the target's window origin, then
     * recycles it; a null bitmap is skipped, so non-TextureView videos add nothing.
     */
    private void bitmapToCanvas(View videoView, Canvas canvas, Bitmap vidBmp, int[] maskDecorOffsets) {
        if (vidBmp != null) {
            int[] vidLocation = new int[2];
            videoView.getLocationInWindow(vidLocation);
            int videoMaskOffX = vidLocation[0] - maskDecorOffsets[0];
            int videoMaskOffY = vidLocation[1] - maskDecorOffsets[1];
            Rect vidSrcRect = new Rect(0, 0, vidBmp.getWidth(), vidBmp.getHeight());
            Rect vidDstRect = new Rect(videoMaskOffX, videoMaskOffY, videoMaskOffX + videoView.getWidth(), videoMaskOffY + videoView.getHeight());
            canvas.drawBitmap(vidBmp, vidSrcRect, vidDstRect, null);
            vidBmp.recycle();
        }
    }

    /**
     * Only a TextureView can hand over its current frame as a bitmap here; every other view type
     * yields null and is skipped by the callers.
     */
    private static Bitmap resolveVideoViewBitmap(View videoView) {
        if (videoView instanceof TextureView) {
            TextureView textureView = (TextureView) videoView;
            return textureView.getBitmap();
        }
        return null;
    }

    /**
     * Does nothing when the activity is null or finishing; otherwise it asks
     * MediaScannerConnection to scan the file and also sends an ACTION_MEDIA_SCANNER_SCAN_FILE
     * broadcast for the same file.
     */
    public static void notifyGalleryUpdate(Activity activity, String filePath) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        MediaScannerConnection.scanFile(activity, new String[]{filePath}, new String[]{PICTURE_MIME_TYPE}, null);
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
    }

    /**
     * SuppressLint silences the lint warning about an AsyncTask holding its outer presenter; the
     * task reads debugLogger from it.
     */
    @SuppressLint("StaticFieldLeak")
    private class SaveScreenshotTask extends AsyncTask<ScreenshotData, Void, String> {
        /**
         * Set by saveScreenshot on the background thread and read by deliverResult on the main
         * thread; on the null-data and null-source paths it stays unset, so onFileCaptured is not
         * called for them.
         */
        private CaptureCallback callback;

        @Override
        protected String doInBackground(ScreenshotData... params) {
            return saveScreenshot(params);
        }

        @Override
        protected void onPostExecute(String path) {
            deliverResult(path);
        }

        /**
         * Scales the layer bitmap into its rect on the base canvas and recycles it, so each layer
         * can be drawn only once.
         */
        private void drawScreenshotData(Canvas canvas, CommonScreenshotData data) {
            Bitmap videoBmp = data.videoBmp;
            Rect rect = new Rect(0, 0, videoBmp.getWidth(), videoBmp.getHeight());
            canvas.drawBitmap(videoBmp, rect, data.videoRect, null);
            videoBmp.recycle();
        }

        protected String saveScreenshot(ScreenshotData... params) {
            // The directory is checked again here because it may have been removed since the class
            // loaded; on failure the callback still gets a null path.
            if (!ensureDir()) {
                debugLogger.info("bitmapSaveTask/ensureDirFails");
                callback = params[0] == null ? null : params[0].callback;
                return null;
            }
            ScreenshotData screenShotData = params[0];
            if (screenShotData == null) {
                debugLogger.info("bitmapSaveTask/screenShotDataIsNull");
                return null;
            }
            if (screenShotData.source == null) {
                debugLogger.info("bitmapSaveTask/screenShotDataSourceIsNull");
                return null;
            }
            callback = screenShotData.callback;
            Canvas screenshotCanvas = new Canvas(screenShotData.source);
            // Cancellation is checked before the first layer and between layers and items, so a
            // cancelled task stops without writing the file.
            if (isCancelled()) {
                return null;
            }
            // Layers later in this method cover earlier ones, so reordering these blocks changes
            // what shows on top.
            if (screenShotData.webScreenShotData != null) {
                drawScreenshotData(screenshotCanvas, screenShotData.webScreenShotData);
                for (CommonScreenshotData maskData: screenShotData.webMaskShotDatas) {
                    if (isCancelled()) {
                        return null;
                    }
                    drawScreenshotData(screenshotCanvas, maskData);
                }
            }
            if (isCancelled()) {
                return null;
            }
            if (!CollectionUtils.isEmpty(screenShotData.videoDatas)) {
                for (CommonScreenshotData videoData : screenShotData.videoDatas) {
                    if (isCancelled()) {
                        return null;
                    }
                    drawScreenshotData(screenshotCanvas, videoData);
                }
            }
            if (screenShotData.videoStrokeShotData != null) {
                drawScreenshotData(screenshotCanvas, screenShotData.videoStrokeShotData);
            }

            if (isCancelled()) {
                return null;
            }
            if (!CollectionUtils.isEmpty(screenShotData.bubbleShotData)) {
                for (CommonScreenshotData bubbleShotData : screenShotData.bubbleShotData) {
                    if (isCancelled()) {
                        return null;
                    }
                    drawScreenshotData(screenshotCanvas, bubbleShotData);
                }
            }

            if (isCancelled()) {
                return null;
            }
            String path = null;
            try {
                // The file name is the current time in milliseconds, so two saves in the same
                // millisecond target the same file.
                path = getPictureSavePath();
                BitmapUtils.saveBitmap(path, screenShotData.source);
            } catch (IOException e) {
                debugLogger.putThrowable("exception", e)
                        .info("bitmapSaveTask/saveBitmapFails");
                return null;
            } finally {
                // The base bitmap is recycled whether or not the write succeeded; the isRecycled
                // guard avoids recycling it twice.
                if (!screenShotData.source.isRecycled()) {
                    screenShotData.source.recycle();
                }
            }
            return path;
        }

        /**
         * Runs on the main thread from onPostExecute and hands the saved path, or null on failure,
         * to the callback.
         */
        protected void deliverResult(String path) {
            super.onPostExecute(path);
            if (callback != null) {
                callback.onFileCaptured(path);
            }
        }
    }

    /**
     * Makes sure the pictures directory exists as a directory: a plain file at that path is
     * deleted and replaced by a directory, and a missing path is created. It returns false when
     * the path cannot be resolved, deleted or created.
     */
    private static boolean ensureDir() {
        File screenshotDir = null;
        try {
            screenshotDir = new File(LiveFileHelper.getPicturesDir().getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (screenshotDir == null) {
            return false;
        }
        if (screenshotDir.exists() && !screenshotDir.isDirectory()) {
            if (screenshotDir.delete()) {
                if (!screenshotDir.mkdirs()) {
                    TagLogger.error("Failed to create screenshot directory : "
                            + screenshotDir.getAbsolutePath());
                    return false;
                }
            } else {
                // 文件删除失败
                TagLogger.error("Failed to delete file : " + screenshotDir.getAbsolutePath());
                return false;
            }
        } else if (!screenshotDir.exists()) {
            if (!screenshotDir.mkdirs()) {
                TagLogger.error("Failed to create screenshot directory : "
                        + screenshotDir.getAbsolutePath());
                return false;
            }
        }
        return true;
    }

    private static String getPictureSavePath() throws IOException {
        // For a millisecond time N this gives "<pictures dir>/N.jpg".
        return String.format("%s/%s.jpg", LiveFileHelper.getPicturesDir().getAbsolutePath(), System.currentTimeMillis());
    }

    /**
     * On grant the capture goes ahead; on denial a go-to-settings dialog shows the capture
     * permission tip and the callback receives null, so the caller hears back either way.
     */
    private void checkPermission(final FragmentActivity activity, final CaptureCallback callback) {
        PermissionRequester.from(activity)
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setRationaleAction(new PermissionRationaleHandler(activity))
                .setGrantedCallback(new Function1<List<String>, Unit>() {
                    @Override
                    public Unit invoke(List<String> strings) {
                        captureWithPermission(callback);
                        return Unit.INSTANCE;
                    }
                })
                .setDeniedCallback(new Function1<List<String>, Unit>() {
                    @Override
                    public Unit invoke(List<String> strings) {
                        String message = ResourceUtils.getString(LiveResources.StringRes.live_permission_tutorial_tip_capture);
                        PermissionDialogHelper.showGoToSettingsDialog(activity, null, message);
                        if (callback != null) {
                            callback.onFileCaptured(null);
                        }
                        return Unit.INSTANCE;
                    }
                }).start();
    }

}
