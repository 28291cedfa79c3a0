/*
 * Creates, reshapes, snapshots, saves and decodes Android Bitmaps through static helpers that keep
 * no state of their own. The crop helpers first paint an opaque shape and then draw the image with
 * SRC_IN, so pixels survive only inside that shape; the circle variant then strokes a border on
 * top. Uri loading runs in a fixed order: read the rotation from MediaStore or else EXIF, decode
 * bounds only, pick inSampleSize from the rotation-adjusted size, reopen the stream for the real
 * decode, then rotate. scaleDownBitmap takes its target size from fitSize, and saveBitmap and the
 * Uri loader reach the Application through ApplicationHelper.
 */
package com.bramenia.tutor.infra.avatar;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.View.MeasureSpec;
import android.webkit.WebView;

import androidx.exifinterface.media.ExifInterface;

import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.common.util.ScreenUtils;
import com.zensazo.android.common.app.env.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BitmapUtils {

    /**
     * 将原始图片居中裁切为圆形，并绘制边框
     */
    public static Bitmap makeCircleBorderBitmap(Bitmap originalBitmap, int outerSize, int pixelsBorder, int colorBorder) {

        // The result is always outerSize square, because reRadius adds back the two borders just
        // subtracted; the image circle has diameter outerRadius. Example: outerSize 100 and
        // pixelsBorder 4 give outerRadius 92, reRadius 100 and a circle spanning 4..96. A
        // non-positive outerSize makes Bitmap.createBitmap throw IllegalArgumentException.
        int outerRadius = outerSize - pixelsBorder * 2;
        int reRadius = outerRadius + pixelsBorder * 2;
        float cornerRadius;
        Bitmap resultBitmap = Bitmap.createBitmap(reRadius, reRadius, Config.ARGB_8888);
        Canvas mCanvas = new Canvas(resultBitmap);
        Paint mPaint = new Paint();

        final int color = 0xff424242;

        //画布原始尺寸/正方形，取短边
        int minOriginalBitmap = Math.min(originalBitmap.getHeight(), originalBitmap.getWidth());

        //原始尺寸居中正方形裁切
        Rect rectClip = new Rect((originalBitmap.getWidth() - minOriginalBitmap)/2,
                (originalBitmap.getHeight() - minOriginalBitmap)/2,
                (originalBitmap.getWidth() + minOriginalBitmap)/2,
                (originalBitmap.getHeight() + minOriginalBitmap)/2);

        //结果画布尺寸为外圆直接坐标
        Rect rectDraw = new Rect(pixelsBorder, pixelsBorder, pixelsBorder + outerRadius, pixelsBorder + outerRadius);

        //左上角往右下角,所以为+outerRadius
        RectF rectBorder = new RectF(pixelsBorder, pixelsBorder, pixelsBorder + outerRadius, pixelsBorder + outerRadius);
        // outerRadius/2 is integer division done before the float assignment, so an odd diameter
        // such as 91 gets radius 45 rather than 45.5.
        cornerRadius = outerRadius/2;

        //抗锯齿
        mPaint.setAntiAlias(true);
        //画透明背景
        mCanvas.drawARGB(0, 0, 0, 0);
        // The opaque circle painted next is only a mask: SRC_IN then draws the image wherever the
        // circle has alpha, replacing the gray entirely. The image source is rectClip, the centred
        // square of the original: 300x200 gives side 200 and rectClip (50,0,250,200), scaled into
        // rectDraw.
        mPaint.setColor(color);
        //画圆
        mCanvas.drawRoundRect(rectBorder, cornerRadius, cornerRadius, mPaint);
        //取SRC_IN模式
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //画切割图
        mCanvas.drawBitmap(originalBitmap, rectClip, rectDraw, mPaint);
        //画边框
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        // SRC_OVER, set just above, lets the border paint over the image instead of being masked
        // by it. The stroke is centred on the circle's edge: with pixelsBorder 4 it covers 2 px
        // inside and 2 px outside the image circle, still within the bitmap because the circle is
        // inset by 4.
        mPaint.setColor(colorBorder);
        mPaint.setStrokeWidth(pixelsBorder);
        mPaint.setStyle(Paint.Style.STROKE);
        mCanvas.drawArc(new RectF(pixelsBorder, pixelsBorder, pixelsBorder + outerRadius, pixelsBorder + outerRadius), 0, 360, false, mPaint);

        return resultBitmap;
    }

    /**
     * 裁切并将原始图片绘制为圆角矩形。
     * @param originalBitmap 原始图片
     * @return 圆角矩形图
     */
    public static Bitmap cropRoundedRect(Bitmap originalBitmap, int width, int height, int cornerRadius) {

        //结果画布尺寸
        Bitmap resultBitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);

        //画布原始尺寸/Width等比缩放
        Bitmap bitmapScaled = originalBitmap;
        if (originalBitmap.getWidth() != width) {
            // Scales to the target width keeping the aspect ratio; the height is then cropped, not
            // scaled. Example: 400x600 to width 200 gives scaledHeight 300. When the width already
            // matches, the original bitmap is used directly.
            int scaledHeight = (int) (originalBitmap.getHeight() * 1.0f / originalBitmap.getWidth() * width);
            bitmapScaled = Bitmap.createScaledBitmap(originalBitmap, width, scaledHeight, true);
        }

        //原始尺寸居中，顶部和底部边框进行裁切
        int border = (bitmapScaled.getHeight() - height) / 2;
        // border trims equal bands from top and bottom: 300 - 200 = 100 gives border 50 and
        // rectClip rows 50..250. An odd difference such as 101 gives 50, leaving 201 rows to
        // squeeze into 200.
        Rect rectClip = new Rect(0, border, bitmapScaled.getWidth(), bitmapScaled.getHeight() - border);

        //结果画布尺寸
        Rect rectDraw = new Rect(0, 0, width, height);

        RectF rectBorder = new RectF(0, 0, width, height);

        //抗锯齿.过滤
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setXfermode(null);
        //画圆角矩形
        canvas.drawRoundRect(rectBorder, cornerRadius, cornerRadius, paint);
        //画切割图
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmapScaled, rectClip, rectDraw, paint);

        return resultBitmap;
    }

    public static void saveBitmap(String path, Bitmap bitmap) throws IOException {
        // Defaults to JPEG, which has no alpha channel; the three-argument form with PNG, for
        // example from guessCompressFormat, keeps transparency.
        saveBitmap(path, bitmap, CompressFormat.JPEG);
    }

    public static void saveBitmap(String path, Bitmap bitmap, CompressFormat format) throws IOException {

        Logger2.debug(BitmapUtils.class, "save bitmap to : " + path);

        File file = new File(path);
        OutputStream os = new FileOutputStream(file);
        try {
            // Quality 100 is ignored by lossless PNG. The scanner broadcast goes out after flush
            // but before close, and the finally block closes the stream even when compress or the
            // broadcast throws.
            bitmap.compress(format, 100, os);
            os.flush();
            notifyMediaScanner(path);
        } finally {
            os.close();
        }
    }

    private static void notifyMediaScanner(String filePath) {
        Intent broadcastIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri fileUri = Uri.fromFile(new File(filePath));
        broadcastIntent.setData(fileUri);
        ApplicationHelper.getApplication().sendBroadcast(broadcastIntent);
    }

    /**
     * 图片截屏生成Bitmap
     */
    public static Bitmap captureView(View view) {
        if (view == null) {
            return null;
        }
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        // Uses the view's current laid-out size; a view not yet laid out reports 0, which makes
        // createBitmap throw IllegalArgumentException. The pixels come from view.draw onto this
        // bitmap, not from the drawing cache.
        Bitmap bmp = Bitmap.createBitmap(viewWidth, viewHeight, Config.ARGB_8888);
        view.draw(new Canvas(bmp));

        return bmp;
    }

    /**
     * WebView截屏生成Bitmap
     */
    public static Bitmap captureWebView(WebView view, int x, int y, int width, int height) {
        if (view == null || x < 0 || y < 0 || width <= 0 || height <= 0) {
            return null;
        }

        // UNSPECIFIED in both directions lets the WebView report its full content size rather than
        // its visible area, so bm can be far taller than the screen; an OutOfMemoryError on that
        // allocation returns null.
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bm = null;
        try {
            bm = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            Logger2.error(BitmapUtils.class, "Creating bitmap for webView capture OOM", e);
            return null;
        }
        view.setDrawingCacheEnabled(false);
        Canvas bigCanvas = new Canvas(bm);
        Paint paint = new Paint();
        int iHeight = bm.getHeight();
        bigCanvas.drawBitmap(bm, 0, iHeight, paint);
        view.draw(bigCanvas);

        // The crop is first capped at the bitmap size, then clampCropLength keeps it inside the
        // bitmap from x or y. Example: bitmap height 5000, y 4500 and height 1000 give 1000, then
        // 500.
        int cutWidth = (width > bm.getWidth()) ? bm.getWidth() : width;
        int cutHeight = (height > bm.getHeight()) ? bm.getHeight() : height;
        // do not cut beyond the boundary
        cutWidth = clampCropLength(x, cutWidth, bm.getWidth());
        cutHeight = clampCropLength(y, cutHeight, bm.getHeight());

        Bitmap cutBm = null;
        try {
            // An x or y at or past the bitmap edge leaves a cut length of 0 or less, and
            // createBitmap then throws IllegalArgumentException, caught below; both catch paths
            // recycle bm before returning null.
            cutBm = Bitmap.createBitmap(bm, x, y, cutWidth, cutHeight);
        } catch (OutOfMemoryError e) {
            // recycle old bitmap as soon as possible
            bm.recycle();
            Logger2.error(BitmapUtils.class, "Catch exception when cutting bitmap for webView capture.", e);
            return null;
        } catch (IllegalArgumentException e) {
            // recycle old bitmap as soon as possible
            bm.recycle();
            Logger2.error(BitmapUtils.class, "Catch exception when cutting bitmap for webView capture.", e);
            return null;
        }
        // createBitmap can return its own source when the crop covers all of it, so bm is recycled
        // only when it differs from the bitmap being returned.
        if (bm != cutBm) {
            bm.recycle();
        }
        return cutBm;
    }

    /**
     * @return the array of {width, height} of the WebView content,
     * {@code null} if the view is {@code null}.
     */
    public static int[] getWebViewSize(WebView view) {
        if (view == null) {
            return null;
        }

        int[] size = new int[2];
        // Before API 18 the size comes from capturePicture; from API 18 on it is measured with
        // UNSPECIFIED specs, as captureWebView does.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Picture picture = view.capturePicture();
            size[0] = picture.getWidth();
            size[1] = picture.getHeight();
        } else {
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            size[0] = view.getMeasuredWidth();
            size[1] = view.getMeasuredHeight();
        }

        return size;
    }

    @Deprecated
    public static Bitmap loadBitmapFromUri(final Uri imageUri, final int resizeDimension) throws IOException {
        return loadBitmapFromUri(imageUri, resizeDimension, Bitmap.Config.RGB_565);
    }

    /**
     * Load a bitmap from Uri.
     */
    private static Bitmap loadBitmapFromUri(Uri imageUri, int maxSize, Bitmap.Config inPreferredConfig) throws IOException {
        Application application = ApplicationHelper.getApplication();

        // The MediaStore ORIENTATION column is tried first; -1 means the query found no row, and
        // only then is the EXIF tag read from the Uri's path.
        int orientation = readExifOrientation(application, imageUri);
        if (orientation == -1) {
            orientation = readExifOrientationFromPath(imageUri.getPath());
        }

        InputStream stream = openUriStream(imageUri, application);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // query dimension

        BitmapFactory.decodeStream(stream, null, options);
        // This pass fills only outWidth and outHeight without allocating pixels but consumes the
        // stream, so it is closed here and a fresh stream is opened for the real decode.
        stream.close();

        float rawMaxDimension, rawMinDimension;

        // For a 90 or 270 degree image the stored width is the displayed height, so the two are
        // swapped before sizing.
        if (orientation == 90 || orientation == 270) {
            rawMaxDimension = options.outHeight;
            rawMinDimension = options.outWidth;
        } else {
            rawMaxDimension = options.outWidth;
            rawMinDimension = options.outHeight;
        }

        int targetSampleSize;

        if (maxSize <= 0 && maxSize > 0) {
            targetSampleSize = (int) Math.ceil(rawMinDimension / (float) maxSize);
        } else if (maxSize <= 0 && maxSize > 0) {
            targetSampleSize = (int) Math.ceil(rawMaxDimension / (float) maxSize);
        } else {
            // Both sides are divided by maxSize and the larger ceiling wins. Example: 4000x3000
            // with maxSize 1000 gives 4 and 3, so 4. The decoder rounds a sample size that is not
            // a power of 2 down, so a 2500 side with maxSize 1000 gives 3, decoded with 2, leaving
            // 1250 pixels.
            int maxRatio = (int) Math.ceil(rawMaxDimension / maxSize);
            int minRatio = (int) Math.ceil(rawMinDimension / maxSize);
            targetSampleSize = Math.max(maxRatio, minRatio);
        }

        if (targetSampleSize < 1) {
            targetSampleSize = 1;
        }

        options.inJustDecodeBounds = false;
        options.inSampleSize = targetSampleSize;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inPreferredConfig = inPreferredConfig;

        stream = openUriStream(imageUri, application);

        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
        stream.close();
        if (bitmap == null) {
            return null;
        }

        bitmap = rotateBitmap(bitmap, orientation);
        return bitmap;
    }

    /**
     * 打开Uri输入流
     *
     * @param uri     本地文件Uri或者file path.
     * @param context Application Context.
     * @return 输入流
     * @throws FileNotFoundException
     */
    private static InputStream openUriStream(Uri uri, Context context) throws FileNotFoundException {
        InputStream stream;
        try {
            // Any failure of the content resolver, not only a missing file, falls back to reading
            // the Uri's path as a plain file; if that also fails, its FileNotFoundException
            // reaches the caller.
            stream = context.getContentResolver().openInputStream(uri);
        } catch (Exception e) {
            Logger2.debug(BitmapUtils.class, e);
            stream = new FileInputStream(new File(uri.getPath()));
        }
        return stream;
    }

    private static int readExifOrientation(Context context, Uri imageUri) {
        String[] orientationColumn = {MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.DATA};
        Cursor cur = null;
        try {
            cur = ApplicationHelper.getApplication().getContentResolver().query(imageUri, orientationColumn, null, null, null);

            if (cur != null) {
                if (cur.moveToFirst()) {
                    // Only column 0, ORIENTATION, of the first row is returned. The finally block
                    // closes the cursor on every path, including this early return.
                    return cur.getInt(0);
                }
            }
            return -1;
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
    }

    private static int readExifOrientationFromPath(String path) {
        int orientation;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            // An unreadable file counts as no rotation. A missing tag defaults to ORIENTATION_NORMAL,
            // which also maps to 0.
            return 0;
        }
        // A missing tag reads as ORIENTATION_NORMAL. Only the three pure rotations map to degrees;
        // mirrored or transposed values fall to the default and give 0.
        orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    private static Bitmap rotateBitmap(Bitmap bitmap, float orientation) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        // The matrix rotates about the origin and createBitmap shifts the result back into view,
        // so turning a 400x300 bitmap by 90 degrees yields 300x400; filtering smooths the
        // resampled edges.
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }

    /**
     * Scale down image Bitmap with fixed limit size.
     *
     * @param src            Bitmap source
     * @param limitWidth     Limit width
     * @param limitHeight    Limit height
     * @param recycleOldSrc  whether need to recycle source image
     * @return scaled Bitmap or source Bitmap if not need to scale down
     */
    public static Bitmap scaleDownBitmap(Bitmap src, int limitWidth, int limitHeight,
                                         boolean recycleOldSrc) {
        if (src == null || src.isRecycled()) {
            return src;
        }

        // Returns src only when both sides are strictly below the limits, so a side equal to its
        // limit still goes through fitSize. A limit of 0 never passes this test and tells fitSize
        // to keep the aspect ratio.
        if (src.getWidth() < limitWidth && src.getHeight() < limitHeight) {
            return src;
        }

        Point srcSize = new Point(src.getWidth(), src.getHeight());
        Point dstSize = new Point(limitWidth, limitHeight);

        Point scaledSize = fitSize(srcSize, dstSize, false);

        Bitmap scaleBitmap = Bitmap.createScaledBitmap(src, scaledSize.x, scaledSize.y, true);
        // createScaledBitmap may hand back src itself when the size is unchanged, so the identity
        // check keeps the returned bitmap from being recycled.
        if (scaleBitmap != src && recycleOldSrc) {
            src.recycle();
        }
        return scaleBitmap;
    }

    /**
     * 给定两个尺寸, 计算 src 适应 dst 时所需要的尺寸(两者都是以宽,高为边的矩形),<br>
     * 如果指定宽或高为0( 不管哪个, 只要有一个为0 就是为了保持原始纵横比 )<br>
     * 比如: 1. 如果希望让 src 的宽度适应 dst 的宽度，我们让 dstSize.y = 0<br>
     * 2. 如果希望让 src 的高度适应 dst 的高度，我们让 dstSize.x = 0<br>
     *
     * @param src           源尺寸
     * @param dst           目标形状
     * @param allowLargerSize 是否允许拉伸
     * @return 源图像适应目标图像后的尺寸
     */
    public static Point fitSize(Point src, Point dst, boolean allowLargerSize) {
        int dstX = dst.x;
        int dstY = dst.y;

        int srcX = Math.max(1, src.x);
        int srcY = Math.max(1, src.y);

        Point result = new Point();

        // Both limits 0 keep the source size. With one limit 0 the other side is matched and the
        // free side scaled in proportion, but only when shrinking: src 400x300 with dst (0,150)
        // gives (200,150), while dst (0,600) returns 400x300 whatever allowLargerSize says.
        if (dstX == 0 && dstY == 0) {
            dstX = srcX;
            dstY = srcY;
        } else if (dstX == 0) {
            if (srcY > dstY) {
                dstX = srcX * dstY / srcY;
            } else {
                dstX = srcX;
                dstY = srcY;
            }
        } else if (dstY == 0) {
            if (srcX > dstX) {
                dstY = srcY * dstX / srcX;
            } else {
                dstX = srcX;
                dstY = srcY;
            }
        } else {
            // destSize = originSize * fitRatio
            long src_ratio = srcX * dstY;
            long fit_ratio = srcY * dstX;
            // src_ratio against fit_ratio compares srcX/srcY with dstX/dstY by cross-multiplying.
            // Example: src 400x300 and dst 200x200 give 80000 > 60000, so the source is wider, the
            // width stays 200 and dstY = 60000 / 400 = 150. Without allowLargerSize, a source
            // whose matched side is not above the limit keeps its own size.
            if (src_ratio > fit_ratio && (allowLargerSize || srcX > dstX)) {
                dstY = (int) (fit_ratio / srcX);
            } else if (src_ratio < fit_ratio && (allowLargerSize || srcY > dstY)) {
                dstX = (int) (src_ratio / srcY);
            } else {
                dstX = srcX;
                dstY = srcY;
            }
        }
        result.set(dstX, dstY);
        return result;
    }

    /**
     * 将Drawable转化为Bitmap
     */
    public static Bitmap drawableToBitmap(final Drawable drawable) {
        // Intrinsic sizes are -1 for drawables without one, such as a plain color, and
        // createBitmap then throws IllegalArgumentException.
        final int width = drawable.getIntrinsicWidth();
        final int height = drawable.getIntrinsicHeight();
        // Anything not reported OPAQUE gets ARGB_8888 to keep alpha; opaque drawables use RGB_565
        // at half the memory per pixel.
        final Bitmap bitmap = Bitmap.createBitmap(width, height, drawable
                .getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 将Drawable转为指定dip尺寸的Bitmap
     *
     * @param dpWidth  目标dip宽度
     * @param dpHeight 目标dip高度
     */
    public static Bitmap drawableToSizedBitmap(Drawable drawable, int dpWidth, int dpHeight) {
        final int dw = ScreenUtils.dpToPx(dpWidth);
        final int dh = ScreenUtils.dpToPx(dpHeight);
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap bitmap = drawableToBitmap(drawable);

        Matrix matrix = new Matrix();
        // Each axis gets its own factor, so the aspect ratio can change. Example: an intrinsic
        // 48x48 drawable scaled to 96x72 px uses 2.0 and 1.5.
        float scaleWidth = ((float) dw / w);
        float scaleHeight = ((float) dh / h);
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }

    /**
     * 通过图片路径decode bitmap的大小. 用于在createBitmap之前, 根据目标尺寸做resize.
     *
     * @param options               BitmapFactory的
     * @param maxW                  目标宽，0表示自适应
     * @param maxH                  目标高，0表示自适应
     * @param decodeByOriginOrientation 是否根据png图片的原始方向计算 inSampleSize
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int maxW,
                                            int maxH,
                                            boolean decodeByOriginOrientation) {
        int srcW = decodeByOriginOrientation ? options.outWidth : options.outHeight;
        int srcH = decodeByOriginOrientation ? options.outHeight : options.outWidth;

        int inSampleSize = 1;
        // Width is compared with maxW and height with maxH. When decodeByOriginOrientation is
        // false, the swap comes from the swapped reads above. With a limit of 0 the loop doubles
        // until the halved side reaches 0.
        if (srcW > maxW || srcH > maxH) {
            // Example: 4000x3000 with limits 1000x1000 halves to 2000x1500; at sample 1 both
            // halves meet the limits, so it becomes 2, then 1000 passes but 750 fails, returning 2
            // and a 2000x1500 decode. A source within both limits skips the loop and gets 1.
            int halfW = srcW / 2;
            int halfH = srcH / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and
            // keeps both halved dimensions at least as large as the limits.
            while ((halfW / inSampleSize) >= maxW && (halfH / inSampleSize) >= maxH) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }


    /**
     * 根据输入文件的图片类型，猜测输出文件压缩格式
     * @param fileName 输入文件名
     * @return 压缩格式
     */
    public static CompressFormat guessCompressFormat(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return CompressFormat.JPEG;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode reads the header and sets outMimeType, such as image/png, without
        // loading pixels; a missing or undecodable file leaves it null and falls through to JPEG,
        // as do other types such as WebP.
        BitmapFactory.decodeFile(fileName, options);
        if (options.outMimeType != null && options.outMimeType.endsWith("png")) {
            return CompressFormat.PNG;
        }
        return CompressFormat.JPEG;
    }


    /**
     * 检查Bitmap是否有透明像素
     * @param bitmap 输入bitmap
     * @return 存在透明像素返回true
     */
    public static boolean hasTransparentPixels(Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }

        final int w = bitmap.getWidth();
        final int h = bitmap.getHeight();
        // Scans column by column with getPixel and stops at the first alpha below 255, so a fully
        // opaque bitmap costs width times height calls. The unsigned shift keeps alpha in 0..255:
        // 0x80FFFFFF gives 128 and returns true.
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                int alpha = bitmap.getPixel(i, j) & 0xff000000;
                alpha = alpha >>> 24;
                // alpha值不为255的认为有透明色素
                if (alpha >= 0 && alpha < 255) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 获取裁切到image内部的长度
     */
    private static int clampCropLength(int rectStart, int cropLength, int imageLength) {
        // Keeps cropLength when the crop ends before imageLength, otherwise returns the distance
        // to the edge: start 4500, length 1000 and image 5000 give 500. A start at or past the
        // edge gives 0 or less.
        return rectStart + cropLength < imageLength ? cropLength : imageLength - rectStart;
    }
}
