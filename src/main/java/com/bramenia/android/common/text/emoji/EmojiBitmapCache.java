/*
 * Renders SVG assets into bitmaps of a requested size and keeps them in a process-wide LRU cache
 * keyed by asset path and dimensions. load() checks the cache through getCached() and renders only
 * on a miss, storing only successful results, so a failed render is tried again on the next call.
 * A width or height of 0 is filled in from the SVG's own size.
 */
package com.bramenia.android.common.text.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.LruCache;

import com.caverock.androidsvg.SVG;

import java.util.regex.Pattern;

/**
 * svg渲染成位图的工具类
 */
public class EmojiBitmapCache {

    /**
     * With no sizeOf override, the limit of 100 counts entries, not bytes.
     */
    private static LruCache<String, Bitmap> cache = new LruCache<>(100);

    private static String cacheKey(String assetPath, float width, float height) {
        return assetPath + "-W" + width + "-H" + height;
    }

    public static Bitmap getCached(String assertPath, float width, float height) {
        if (TextUtils.isEmpty(assertPath)) {
            return null;
        }
        Bitmap bitmap = cache.get(cacheKey(assertPath, width, height));
        // A recycled bitmap cannot be drawn, so it is reported as a miss and gets re-rendered by
        // load().
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        return bitmap;
    }

    public static Bitmap load(Context context, String assetPath, float width, float height) {
        Bitmap bitmap = getCached(assetPath, width, height);
        if (bitmap == null) {
            bitmap = renderSvg(context, assetPath, width, height);
            if (bitmap != null) {
                cache.put(cacheKey(assetPath, width, height), bitmap);
            }
        }
        return bitmap;
    }

    private static Bitmap renderSvg(Context context, String assertPath, float width, float height) {
        try {
            SVG svg = SVG.getFromAsset(context.getAssets(), assertPath);
            if (width == 0 || height == 0) {
                float w = svg.getDocumentWidth();
                float h = svg.getDocumentHeight();
                // Both zero keeps the document size; one zero keeps the aspect ratio, e.g. a 20x10
                // document with height 30 gets width 30 / 10 * 20 = 60.
                if (width == 0 && height == 0) {
                    width = w;
                    height = h;
                } else if (width == 0) {
                    width = height / h * w;
                } else {
                    height = width / w * h;
                }
            }
            svg.setDocumentWidth(width);
            svg.setDocumentHeight(height);
            // Fractional sizes are truncated to whole pixels.
            Bitmap bitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Fills with fully transparent pixels before the SVG is drawn.
            canvas.drawARGB(0, 255, 255, 255);
            svg.renderToCanvas(canvas);
            return bitmap;
        } catch (Exception e) {
            // Any exception while loading or rendering is logged and turns into a null result,
            // which load() does not cache.
            Log.e("svg", "svg2Bitmap failed", e);
            return null;
        }
    }

    private static final Pattern pattern = Pattern.compile("^\\[(.+?)\\]$");
}
