/*
 * Provides the per-page rendering step that ConvertPagesTask uses, plus the naming helpers that
 * locate page images. convertPage deletes any old image and draws the page onto a shared bitmap
 * sized by fitSize against KeynoteView's maximum size. It then compresses that bitmap as JPEG into
 * the temp file and renames the temp file into place. The bitmap lives in a static field and is
 * reused while consecutive pages need the same size, which is why convertPage is synchronized.
 */
package com.vallenix.tutor.live.module.keynote.convert;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

import com.vallenix.tutor.live.common.util.FileUtils2;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.module.keynote.ui.KeynoteView;
import com.bramenia.android.common.util.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;

public class KeynoteImageConverter {
    static final IDebugLog logger = FrogLog.createLog("KeynoteConvert");

    /**
     * A page name is the base path with the decimal index appended: "doc" and 3 give "doc3".
     */
    private static String appendIndex(String path, int page) {
        return path + page;
    }

    public static String pagePath(String path, int index) {
        return appendIndex(path, index);
    }

    /**
     * Only page 0 is checked, so a document whose first image exists counts as converted.
     */
    public static boolean pageExists(String path) {
        return FileUtils2.fileExists(appendIndex(path, 0));
    }

    private static Bitmap cachedBitmap = null;
    /**
     * Read once when the class loads; every page is fitted into this box.
     */
    private static final Point maxSize = KeynoteView.getMaxSize();

    static synchronized boolean convertPage(PdfDocument task, int page, File file, File tmp) {
        logger.putField("imageFile", file)
                .putField("pageIndex", page)
                .warn("doConvert");

        //如果已经有图片了，先删除old文件
        FileUtils2.deleteRecursively(file);

        // The result replaces the shared bitmap even when it is null, so a failed draw leaves
        // nothing to reuse on the next call.
        cachedBitmap = drawPage(cachedBitmap, task, page, maxSize);
        if (cachedBitmap == null) {
            logger.putField("error", "drawBitmapNull")
                    .info("convertToImageFail");
            return false;
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(tmp);
            // JPEG at quality 100 goes into tmp first, and the rename means the image name only
            // appears after compression reports success.
            if (cachedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                if (tmp.renameTo(file)) {
                    logger.putField("imageFile", file)
                            .warn("convertSuccess");
                    return true;
                }
                logger.putField("convertRenameFail", file).info("convertToImageFail");
                return false;
            } else {
                logger.putField("compressError", file)
                        .info("convertToImageFail");
                return false;
            }
        } catch (Exception e) {
            logger.putField("error", e.getMessage()).info("convertToImageFail");
            return false;
        } finally {
            StreamUtils.closeQuietly(out);
        }
    }

    /**
     * 把PDF渲染到正确的Bitmap上
     *
     * @param cachedBitmap  用于渲染的Bitmap（有可能为null，也有可能size不对）
     * @param pdfDocument   PdfDocument
     * @param page          页码
     * @param containerSize 容器大小
     * @return 正确大小的Bitmap，渲染错误会返回null
     */
    private static Bitmap drawPage(Bitmap cachedBitmap, PdfDocument pdfDocument, int page, Point containerSize) {
        if (pdfDocument == null) {
            return null;
        }
        Point pageSize = pdfDocument.getPageSize(page);
        Point bitmapSize = fitSize(pageSize, containerSize);
        int bitmapWidth = bitmapSize.x;
        int bitmapHeight = bitmapSize.y;
        // 是否要生成新的bitmap
        // 如果没有bitmap
        // 如果bitmap被回收了
        // 如果bitmap大小不对
        // 如果bitmap不是可修改的
        if (cachedBitmap == null
                || cachedBitmap.getWidth() != bitmapWidth
                || cachedBitmap.getHeight() != bitmapHeight
                || cachedBitmap.isRecycled()
                || !cachedBitmap.isMutable()) {
            // 旧的bitmap还未被回收，则手动回收一下
            if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
                cachedBitmap.recycle();
            }
            // A new ARGB_8888 bitmap is created only when the cached one cannot be used; pages of
            // equal size keep drawing into the same bitmap.
            cachedBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        }
        if (cachedBitmap != null) {
            // Clears the reused bitmap to white so nothing of the previous page remains before
            // this page is drawn.
            cachedBitmap.eraseColor(Color.WHITE);
            pdfDocument.drawPage(cachedBitmap, page, bitmapWidth, bitmapHeight);
        }
        return cachedBitmap;
    }

    /**
     * Scales src to fit inside dst while keeping its aspect ratio. For example, src 1000x500
     * (ratio 2.0) in dst 1280x720: 1280 > 1440 is false, so the result is 1280x640. A 600x800 page
     * has ratio 0.75, 1280 > 540 holds, so the result is 540x720. The int casts truncate.
     */
    public static Point fitSize(Point src, Point dst) {
        int width, height;
        if (dst == null || dst.x <= 0 || dst.y <= 0) {
            // A container that has no usable size falls back to a fixed 1280x720.
            return new Point(1280, 720);
        }
        if (src == null || src.x <= 0 || src.y <= 0) {
            // A page size that cannot be used returns dst itself, not a copy.
            return dst;
        } else {
            double ratio = (double) src.x * 1.0f / src.y;
            if (dst.x > dst.y * ratio) {
                height = dst.y;
                width = (int) (height * ratio);
            } else {
                width = dst.x;
                height = (int) (width / ratio);
            }
        }
        return new Point(width, height);
    }
}
