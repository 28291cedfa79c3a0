/*
 * Takes a screenshot of an activity's window, draws the current frames of its TextureViews over
 * it, and writes the result as a JPEG on an AsyncTask. Each frame is read separately with
 * TextureView.getBitmap and placed at the view's position in the window. An activity picks which
 * views to include by implementing the provider interfaces. capture copies the window bitmap and
 * collects the frames on the caller's thread, then hands one ScreenshotData to ScreenshotSaveTask,
 * which composites, saves, recycles and reports the saved path, or null, to the callback.
 * captureView instead returns a composited bitmap of one subview at once, without saving it.
 */
package com.vallenix.tutor.live.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.TextureView;
import android.view.View;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.common.util.BitmapUtils;
import com.vallenix.tutor.live.common.util.LiveCommonHelper;
import com.bramenia.android.common.util.CollectionUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ScreenshotHelper
{
    private static final String screenshotDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            .concat("/examplecorp/示例截图");

    /**
     * Creates the directory when the class loads; saveInBackground checks it again before each
     * save.
     */
    static
    {
        ensureScreenshotDir();
    }

    public interface PrimaryViewProvider
    {
        View getPrimaryView();
    }

    public interface ExtraViewsProvider
    {
        List<View> getExtraViews();
    }

    public interface VideoViewsProvider
    {
        List<View> getVideoViews();
    }

    public interface ScreenshotCallback
    {
        void onScreenshotSaved(String savedPath);
    }

    /**
     * On each early failure the callback gets null at once on the calling thread; on success it
     * gets the path later from onPostExecute.
     */
    public static void capture(final Activity activity, @Nullable final ScreenshotCallback callback)
    {
        if (activity == null)
        {
            if (callback != null)
            {
                callback.onScreenshotSaved(null);
            }
            return;
        }
        final View decorView = activity.getWindow().getDecorView();
        if (decorView == null)
        {
            if (callback != null)
            {
                callback.onScreenshotSaved(null);
            }
            return;
        }

        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        final Bitmap cache;
        try
        {
            // createBitmap copies the drawing cache, so the cache can be turned off below without
            // touching the copy. A null cache makes createBitmap throw, and that case also ends
            // here and reports null.
            cache = Bitmap.createBitmap(decorView.getDrawingCache());
        }
        catch (Throwable t)
        {
            if (callback != null)
            {
                callback.onScreenshotSaved(null);
            }
            return;
        }
        decorView.setDrawingCacheEnabled(false);

        final ScreenshotSaveTask saveTask = new ScreenshotSaveTask();
        final ScreenshotData data = new ScreenshotData();
        data.source = cache;
        // Overlays are drawn in the order they are added: video views first, then the primary
        // view, then extra views, so a later one covers an earlier one where they overlap.
        if (activity instanceof VideoViewsProvider)
        {
            final List<View> videoViews = ((VideoViewsProvider) activity).getVideoViews();
            if (!CollectionUtils.isEmpty(videoViews))
            {
                for (final View videoView : videoViews)
                {
                    appendViewCapture(data, videoView);
                }
            }
        }
        appendViewCapture(data, activity instanceof PrimaryViewProvider ? ((PrimaryViewProvider) activity)
                .getPrimaryView() : null);
        if (activity instanceof ExtraViewsProvider)
        {
            final List<View> extraViews = ((ExtraViewsProvider) activity).getExtraViews();
            if (!CollectionUtils.isEmpty(extraViews))
            {
                for (final View extraView : extraViews)
                {
                    appendViewCapture(data, extraView);
                }
            }
        }
        data.callback = callback;
        saveTask.execute(new ScreenshotData[]{data});
    }

    /**
     * Only a TextureView adds an overlay; null views and other view types are skipped. The rect is
     * the view's bounds in window coordinates, so a 320x180 view at (40, 100) gets rect (40, 100,
     * 360, 280) on the window bitmap.
     */
    private static void appendViewCapture(final ScreenshotData data, @Nullable final View view)
    {
        if (view != null)
        {
            final Bitmap cached = captureTextureView(view);
            if (cached != null)
            {
                int[] locations = new int[2];
                view.getLocationInWindow(locations);
                Rect rect = new Rect(
                        locations[0],
                        locations[1],
                        locations[0] + view.getWidth(),
                        locations[1] + view.getHeight());
                data.addVideoData(cached, rect);
            }
        }
    }

    /**
     * Returns a copy of the view with the given id, drawn with the listed children hidden, with
     * TextureView frames from a VideoViewsProvider activity drawn over it. Returns null when the
     * activity, the view or its drawing cache is missing.
     */
    public static Bitmap captureView(final Activity activity, @IdRes final int id, @Nullable @IdRes int[] childIds)
    {
        if (activity == null)
        {
            return null;
        }
        final View decorView = activity.getWindow().getDecorView();
        final View subView = decorView.findViewById(id);
        if (subView == null)
        {
            return null;
        }
        // Hide view temporarily if its visibility is VISIBLE
        boolean[] visibilities = null;
        if (!CollectionUtils.isEmpty(childIds))
        {
            visibilities = new boolean[childIds.length];
            for (int i = 0; i < childIds.length; ++i)
            {
                final View cview = subView.findViewById(childIds[i]);
                // INVISIBLE hides the child but keeps its space, so the layout is the same as on
                // screen. visibilities[i] records only the children hidden here, so a child that
                // was already hidden or gone stays that way afterwards.
                if (cview != null && cview.getVisibility() == View.VISIBLE)
                {
                    cview.setVisibility(View.INVISIBLE);
                    visibilities[i] = true;
                }
                else
                {
                    visibilities[i] = false;
                }
            }
        }
        subView.setDrawingCacheEnabled(true);
        subView.buildDrawingCache();
        final Bitmap cache = subView.getDrawingCache();
        if (cache == null)
        {
            return null;
        }
        final Bitmap result = Bitmap.createBitmap(cache);
        subView.setDrawingCacheEnabled(false);
        // Restore views' visibility
        if (!CollectionUtils.isEmpty(childIds) && visibilities != null)
        {
            for (int i = 0; i < childIds.length; ++i)
            {
                final View cview = subView.findViewById(childIds[i]);
                if (cview != null && visibilities[i])
                {
                    cview.setVisibility(View.VISIBLE);
                }
            }
        }
        // Capture videos' bitmap
        if (activity instanceof VideoViewsProvider)
        {
            final List<View> videoViews = ((VideoViewsProvider) activity).getVideoViews();
            if (!CollectionUtils.isEmpty(videoViews))
            {
                for (final View videoView : videoViews)
                {
                    if (videoView == null)
                    {
                        continue;
                    }
                    final Bitmap videoCache = captureTextureView(videoView);
                    if (videoCache != null)
                    {
                        int[] pLocations = new int[2];
                        // Frames are placed relative to the subview, not the window. A subview at
                        // (0, 200) and a video at (50, 260) put the frame at (50, 60) in the
                        // result.
                        subView.getLocationInWindow(pLocations);
                        int[] cLocations = new int[2];
                        videoView.getLocationInWindow(cLocations);
                        int diffX = cLocations[0] - pLocations[0];
                        int diffY = cLocations[1] - pLocations[1];
                        Canvas canvas = new Canvas(result);
                        Rect src = new Rect(0, 0, videoCache.getWidth(), videoCache.getHeight());
                        Rect dist = new Rect(diffX, diffY, diffX + videoView.getWidth(), diffY + videoView.getHeight());
                        canvas.drawBitmap(videoCache, src, dist, null);
                        // The frame bitmap is only needed for this one draw, so it is recycled
                        // right away.
                        videoCache.recycle();
                    }
                }
            }
        }
        return result;
    }

    private static Bitmap captureTextureView(final View video)
    {
        if (video instanceof TextureView)
        {
            return ((TextureView) video).getBitmap();
        }
        return null;
    }

    /**
     * Tells the media store about the file in two ways: through MediaScannerConnection with a JPEG
     * MIME type, which matches the .jpg name saveInBackground uses, and through the scan-file
     * broadcast for the same path.
     */
    public static void scanMediaFile(Activity activity, String filePath)
    {
        MediaScannerConnection.scanFile(activity, new String[]
                { filePath }, new String[]
                { "image/jpeg" }, null);

        File sourceFile = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(sourceFile));
        activity.sendBroadcast(intent);
    }

    /**
     * Returns true when the screenshot directory can be used. A false result is logged, and
     * saveInBackground then gives up and reports null.
     */
    private static boolean ensureScreenshotDir()
    {
        File dir = new File(screenshotDir);

        // 目录已删，但是仍然存在同名文件
        if (dir.exists() && !dir.isDirectory())
        {
            // 创建目录
            if (dir.delete() && !dir.mkdirs())
            {
                LiveCommonHelper.log("Failed to create screenshot directory : " + dir.getAbsolutePath());
                return false;
            }
            if (!dir.delete())
            {
                LiveCommonHelper.log("Failed to delete file : " + dir.getAbsolutePath());
                return false;
            }
        }
        // 目录已删除
        else if (!dir.exists() && !dir.mkdirs())
        {
            LiveCommonHelper.log("Failed to create screenshot directory : " + dir.getAbsolutePath());
            return false;
        }

        return true;
    }

    @SuppressWarnings("unchecked")
    private static final class ScreenshotSaveTask extends AsyncTask
    {
        /**
         * Set in doInBackground and read in onPostExecute, which AsyncTask runs after it on the
         * main thread. Each task instance handles one save.
         */
        private ScreenshotCallback callback;

        @Override
        protected final Object doInBackground(Object[] params)
        {
            // The cast works because capture passes a ScreenshotData[] to execute, and the raw
            // varargs call uses that array as params.
            return saveInBackground((ScreenshotData[]) params);
        }

        @Override
        protected final void onPostExecute(Object o)
        {
            String savedPath = (String) o;
            super.onPostExecute(savedPath);
            if (callback != null)
            {
                callback.onScreenshotSaved(savedPath);
            }
        }

        private String saveInBackground(final ScreenshotData... data)
        {
            final ScreenshotData dataToSave = data[0];
            if (dataToSave != null)
            {
                // The callback is taken before any check, so a missing directory or a missing
                // source bitmap still reaches the caller as a null path.
                callback = dataToSave.callback;
            }
            if (!ensureScreenshotDir())
            {
                return null;
            }
            if (dataToSave == null || dataToSave.source == null)
            {
                return null;
            }
            if (!CollectionUtils.isEmpty(dataToSave.videoDatas))
            {
                final Canvas canvas = new Canvas(dataToSave.source);
                for (final VideoScreenshotData videoData : dataToSave.videoDatas)
                {
                    final Bitmap videoBmp = videoData.videoBmp;
                    Rect src = new Rect(0, 0, videoBmp.getWidth(), videoBmp.getHeight());
                    // Each frame is scaled from its full size into its saved window rect and drawn
                    // over the source, then recycled.
                    canvas.drawBitmap(videoBmp, src, videoData.videoRect, null);
                    videoBmp.recycle();
                }
            }

            // 保存截屏
            final String path = String.format("%s/%s.jpg", screenshotDir, System.currentTimeMillis());
            try
            {
                BitmapUtils.saveBitmap(path, dataToSave.source);
            }
            catch (IOException e)
            {
                LiveCommonHelper.log(e.toString());
                return null;
            }
            finally
            {
                // The source is recycled whether or not saving worked; the caller only ever gets a
                // path, never the bitmap.
                if (!dataToSave.source.isRecycled())
                {
                    dataToSave.source.recycle();
                }
            }
            return path;
        }
    }

    /**
     * Holds one TextureView frame and the window rect it is drawn into.
     */
    static class VideoScreenshotData extends BaseData
    {
        Bitmap videoBmp;
        Rect videoRect;

        public VideoScreenshotData(Bitmap bitmap, Rect rect)
        {
            this.videoBmp = bitmap;
            this.videoRect = rect;
        }
    }

    /**
     * Holds everything one save needs: the window bitmap, the frames to draw over it in list
     * order, and the callback to tell.
     */
    static class ScreenshotData extends BaseData
    {
        Bitmap source;
        ScreenshotCallback callback;
        List<VideoScreenshotData> videoDatas = new ArrayList<>();

        public void addVideoData(Bitmap bitmap, Rect rect)
        {
            videoDatas.add(new VideoScreenshotData(bitmap, rect));
        }
    }
}
