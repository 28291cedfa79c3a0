/*
 * Turns images behind content URIs into bitmaps and saves bitmaps out again. getBitmapFromUri and
 * the decodeBitmap overloads each open the URI twice: a bounds-only pass reads the dimensions, and
 * then a sampled decode runs on a fresh stream, because the first stream has been consumed. The
 * decodeBitmap overloads funnel into the five-argument version, which also looks up the rotation
 * (media store first, EXIF second) and rotates the result. The other helpers gray out a bitmap,
 * write it to a JPEG file and reopen it as a stream, insert it into the media store album behind a
 * progress dialog, and build cache key strings.
 */
package com.vallenix.android.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.vallenix.android.common.FbApplication;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.constant.StoreConstant;
import com.vallenix.android.common.dataSource.FbDataSource;
import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    private static final String PREFIX_DRAWABLE_ID = "drawableId://";

    /**
     * A size of zero or less falls back to the stored screen height, and then to 1024. Here the
     * scale is the smaller of the two per-side ratios, so sampling is mild and compressImage does
     * the exact fit. Example: a 3000x2000 image with size 1024 gives ratios 2 and 1, so scale 1
     * and a full decode; the result is then shrunk to about 1024x683.
     */
    public static Bitmap getBitmapFromUri(Uri uri, int size) throws IOException {
        if (size <= 0) {
            size = FbDataSource.getInstance().getPrefStore().getScreenHeight();
            if (size <= 0) {
                size = 1024;
            }
        }

        ContentResolver cr = FbApplication.getInstance().getContentResolver();
        InputStream inputStream = cr.openInputStream(uri);
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, o);
        inputStream.close();
        // The int division already truncates, so floor changes nothing; a side smaller than size
        // gives 0, which the check below raises to 1.
        int independentScale = (int) Math.floor(o.outWidth / size);
        int dependentScale = (int) Math.floor(o.outHeight / size);
        int scale = Math.min(independentScale, dependentScale);
        if (scale <= 0) {
            scale = 1;
        }
        o.inJustDecodeBounds = false;
        o.inSampleSize = scale;
        o.inPurgeable = true;
        o.inInputShareable = true;
        o.inPreferredConfig = Bitmap.Config.ARGB_8888;
        inputStream = cr.openInputStream(uri);
        Bitmap bm = BitmapFactory.decodeStream(inputStream, null, o);
        inputStream.close();
        if (bm == null) {
            return null;
        }
        // After a real decode, BitmapFactory reports the output bitmap's dimensions in
        // outWidth/outHeight, so this compares the sampled size, not the original one.
        if (o.outHeight > size || o.outWidth > size) {
            bm = compressImage(bm, size, size);
        }
        L.d("ImageUtils", "decode bitmap " + size + "*" + size + ": " + bm.getWidth() + "*" + bm.getHeight());
        return bm;
    }

    /**
     * Nothing happens unless a side exceeds the larger limit, and then the same bitmap is
     * returned. With equal limits, as getBitmapFromUri passes, the scale is the smaller of
     * limit/height and limit/width, so the longer side lands on the limit: for 3000x2000 and 1024,
     * 1024/3000 ≈ 0.341 gives about 1024x683. A new bitmap is created and the input is not
     * recycled here.
     */
    public static Bitmap compressImage(Bitmap bitmap, int maxWidth, int maxHeight) {
        Matrix matrix = new Matrix();
        int maxSize = maxWidth > maxHeight ? maxWidth : maxHeight;
        if (bitmap.getHeight() > maxSize || bitmap.getWidth() > maxSize) {
            float scalePaintW = (float) maxWidth / (float) bitmap.getHeight();
            float scalePaintH = (float) maxHeight / (float) bitmap.getWidth();
            float scale = scalePaintW < scalePaintH ? scalePaintW : scalePaintH;
            matrix.postScale(scale, scale);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    /**
     * Draws the source through a saturation-0 color matrix onto a new bitmap of the same size.
     * RGB_565 has no alpha channel, so transparent areas lose their transparency; the source
     * bitmap is left unchanged.
     */
    public static Bitmap toGrayImage(Bitmap mBitmap) {

        Bitmap dstBmp = Bitmap
                .createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(dstBmp);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);

        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        canvas.drawBitmap(mBitmap, 0, 0, paint);
        return dstBmp;
    }

    /**
     * Decode and sample down a bitmap from a uri using ARGB_8888 pixel
     *
     * @param uri       uri of the image to be decoded
     * @param reqWidth  the resulting bitmap's desired width
     * @param reqHeight the resulting bitmap's desired height
     * @return a bitmap sampled down from the image, or null if it can't be decoded
     */
    public static Bitmap decodeBitmap(Uri uri, int reqWidth, int reqHeight) throws IOException {
        return decodeBitmap(uri, reqWidth, reqHeight, true);
    }

    /**
     * Decode and sample down a bitmap from a uri using ARGB_8888 pixel.
     * <p/>
     * reqWidth  the resulting bitmap's desired width
     * reqHeight the resulting bitmap's desired height
     * heightC if both reqWidth and reqHeight are used to calculate the sample size;
     * otherwise 1024 is used for both.
     *
     * @return a bitmap sampled down from the image, or null if it can't be decoded
     */
    public synchronized static Bitmap decodeBitmap(Uri uri, int reqWidth, int reqHeight, boolean heightC) throws IOException {
        // per565 false keeps the ARGB_8888 config.
        return decodeBitmap(uri, reqWidth, reqHeight, heightC, false);
    }

    /**
     * The rotation comes from the media store first and from EXIF only when the query returns no
     * cursor or an empty one. Width and height are swapped for 90 and 270 so that the sample size applies to the
     * upright image.
     */
    public synchronized static Bitmap decodeBitmap(Uri uri, int reqWidth, int reqHeight, boolean heightC, boolean per565) throws IOException {

        // Because these overloads are synchronized static methods, they share the class lock, so
        // only one decode through them runs at a time.
        int rotate = getImageDegree(FbApplication.getInstance(), uri);
        if(rotate == -1) {
            // Runs only when the media store gives no row. An IOException from reading the path
            // yields 0, so the image is treated as upright.
            rotate = getExifDegree(uri.getPath());
        }
        L.d("ImageUtils", "uri is " + uri + "; rotate is  " + rotate);
        float width;
        float height;
        ContentResolver cr = FbApplication.getInstance().getContentResolver();
        InputStream inputStream = cr.openInputStream(uri);
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, o);
        inputStream.close();
        // Example: a stored 4000x3000 image tagged 90° is treated as 3000 wide and 4000 high, so
        // the requested limits apply to the image as it will be shown.
        if (rotate == 90 || rotate == 270) {
            width = o.outHeight;
            height = o.outWidth;
        } else {
            width = o.outWidth;
            height = o.outHeight;
        }
        int sampleSize = 1;

        // One positive limit samples by that side alone: reqWidth 0 and reqHeight 1000 on height
        // 4000 give ceil(4.0)=4. With both limits and heightC, the larger per-side ratio wins, so
        // both sides fit. Without heightC, a 1024 box is used: 4000x3000 gives max(ceil(3.9),
        // ceil(2.93))=4.
        if (reqWidth <= 0 && reqHeight > 0) {
            sampleSize = (int) Math.ceil(height / reqHeight);
        } else if (reqHeight <= 0 && reqWidth > 0) {
            sampleSize = (int) Math.ceil(width / reqWidth);
        } else {
            if (heightC) {
                int independentScale = (int) Math.ceil(width / reqWidth);
                int dependentScale = (int) Math.ceil(height / reqHeight);
                sampleSize = Math.max(independentScale, dependentScale);
            } else {
                int independentScale = (int) Math.ceil(width / 1024);
                int dependentScale = (int) Math.ceil(height / 1024);
                sampleSize = Math.max(independentScale, dependentScale);
            }
        }
        // A result of zero or below is clamped to 1, which means a full-resolution decode.
        if (sampleSize <= 0) {
            sampleSize = 1;
        }
        o.inJustDecodeBounds = false;
        // BitmapFactory rounds inSampleSize down to a power of two, so a computed 3 decodes like 2
        // and the output can be larger than requested.
        o.inSampleSize = sampleSize;
        o.inPurgeable = true;
        o.inInputShareable = true;
        if (per565) {
            o.inPreferredConfig = Bitmap.Config.RGB_565;
        } else {
            o.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        inputStream = cr.openInputStream(uri);
        Bitmap bm = BitmapFactory.decodeStream(inputStream, null, o);
        inputStream.close();
        if (bm == null) {
            return null;
        }
        L.d("ImageUtils", "decode bitmap " + reqWidth + "*" + reqHeight + ": " + bm.getWidth() + "*" + bm.getHeight());
        // The rotation runs after sampling; for 90 and 270 the output width and height swap, which
        // matches the swapped values used above.
        bm = rotate(bm, rotate);
        return bm;
    }

    /**
     * Returns -1 when the query returns no cursor or an empty one. A cursor that has a row is not
     * closed.
     */
    private static int getImageDegree(Context context, Uri uri) {

        // Column 0 holds the stored orientation in degrees and is the value returned; the path in
        // column 1 is only logged.
        String[] projection = new String[]{MediaStore.Images.ImageColumns.ORIENTATION, MediaStore.MediaColumns.DATA};
        Cursor currentCursor = FbApplication.getInstance().getContentResolver().query(uri, projection, null, null, null);
        if (currentCursor == null) {
            return -1;
        }
        if (!currentCursor.moveToFirst()) {
            currentCursor.close();
            return -1;
        }
        String imagePath = currentCursor.getString(1);
        int orientation = currentCursor.getInt(0);
        L.d("ImageUtils", " uri is " + uri + ". path is  " + imagePath + ". orientation is " + orientation);
        return orientation;
    }

    /**
     * Maps the EXIF rotate tags to 90, 180 or 270. Normal, missing and mirrored orientations all
     * give 0, and so does a path that cannot be read.
     */
    private static int getExifDegree(String path) {

        int degree = 0;
        int orientation;
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
            L.e("ImageUtils", e);
            return degree;
        }
        orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
        }
        return degree;
    }

    /**
     * Rotate a bitmap by the given angle.
     *
     * @param source the bitmap to be rotated
     * @param angle  the rotate angle
     * @return Rotated bitmap
     */
    private static Bitmap rotate(Bitmap source, float angle) {
        // Uses filtered createBitmap around the origin; for a 90° turn, a w x h source comes out
        // as h x w.
        int w = source.getWidth();
        int h = source.getHeight();
        Matrix mtx = new Matrix();
        mtx.postRotate(angle);
        // Rotating Bitmap
        return Bitmap.createBitmap(source, 0, 0, w, h, mtx, true);
    }

    public static String drawableUrl(int drawableId) {
        return PREFIX_DRAWABLE_ID + drawableId;
    }

    public static String getImageUrlFromLocalUri(Uri uri, int reqWidth, int reqHeight, boolean sizeRestrict) {
        return String.format("local://%s_%d*_%d_%b", uri.toString(), reqWidth, reqHeight, sizeRestrict);
    }

    /**
     * Writes a quality-100 JPEG into the compress directory under the current time in
     * milliseconds, then reopens it through the content resolver. The file is not deleted here,
     * and two calls in the same millisecond write to the same name. The output stream is closed in
     * the finally block even if compress throws.
     */
    public static InputStream bitmapToInputStream(Context context, Bitmap bitmap) throws FileNotFoundException {
        File dir = new File(StoreConstant.getBitmapCompressDirectory());
        File file = new File(dir, System.currentTimeMillis() + ".jpg");

        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            IOUtils.closeQuietly(out);
        }
        L.d("ImageUtils", "after compress image size is " + (file.length() / 1024.0) / 1024.0 + "mb");
        return context.getContentResolver().openInputStream(Uri.fromFile(file));
    }

    /**
     * A null image only shows the failure toast and never opens the dialog. Otherwise the dialog
     * is shown, the insert and the path lookup run on the calling thread, and the dialog is
     * dismissed in finally on every path. The found file path is handed to the media scanner. Any
     * exception, including a null URL or a null cursor, ends in the failure toast.
     */
    public static void saveImageToAlbum(final FbActivity activity, final Bitmap image) {
        if (image == null) {
            UIUtils.toast(activity, "保存失败");
            return;
        }
        activity.getContextDelegate().showDialog(SavingImageDialog.class);
        try {
            String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), image, null, null);
            UIUtils.toast(activity, "已保存到手机相册");
            Uri uri = Uri.parse(url);
            Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            String path = cursor.getString(1);
            MediaScannerConnection.scanFile(activity, new String[]{path}, null, null);
            cursor.close();
        } catch (Exception e) {
            L.e("ImageUtils", "insertImage failed", e);
            UIUtils.toast(activity, "保存失败");
        } finally {
            activity.getContextDelegate().dismissDialog(SavingImageDialog.class);
        }
    }

    /**
     * Handles null and already-recycled bitmaps, so it can be called more than once on the same
     * reference.
     */
    public static void recycleBitmapIfNecessary(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * A progress dialog that saveImageToAlbum opens and closes by its class.
     */
    public static class SavingImageDialog extends FbProgressDialogFragment {

        @Override
        public String getMessage() {
            return "正在保存到手机相册";
        }
    }
}
