/*
 * Decodes images from content URIs into bitmaps sized to a target, and offers helpers to
 * gray-scale, rotate, re-encode, save to the media store and recycle bitmaps. Each decode opens
 * the URI twice: once with inJustDecodeBounds to read the dimensions and pick an inSampleSize,
 * then again for the pixels, so the URI must be readable more than once. decodeBitmap first finds
 * the rotation from the media store, or from EXIF when that fails, so the sample size is worked
 * out for the image as shown, and it rotates the result last.
 */
package com.vallenix.android.tutorcommon.util;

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

import com.vallenix.android.tutorcommon.FbApplication;
import com.vallenix.android.tutorcommon.activity.FbActivity;
import com.vallenix.android.tutorcommon.constant.StoreConstant;
import com.vallenix.android.tutorcommon.dataSource.FbDataSource;
import com.vallenix.android.tutorcommon.fragment.dialog.FbProgressDialogFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    private static final String PREFIX_DRAWABLE_ID = "drawableId://";

    /**
     * Progress dialog that saveImageToAlbum shows while saving; it only supplies the message text.
     */
    public static class SavingImageDialog extends FbProgressDialogFragment {

        @Override
        public String getMessage() {
            return "正在保存到手机相册";
        }
    }
    
    /**
     * Decodes uri so that neither side exceeds decodeMaxSize. A non-positive size falls back to
     * the screen height from preferences, and to 1024 if that is also non-positive. Returns null
     * when the stream holds no decodable image; I/O errors from opening the stream propagate.
     */
    public static Bitmap getBitmapFromUri(Uri uri, int decodeMaxSize) throws IOException {
        
        // if no size specified, use screen height
        decodeMaxSize = (decodeMaxSize <= 0) ? FbDataSource.getInstance().getPrefStore().getScreenHeight() : decodeMaxSize;
        decodeMaxSize = (decodeMaxSize <= 0) ? 1024 : decodeMaxSize;
        
        ContentResolver cr = FbApplication.getInstance().getContentResolver();
        
        // first decode with inJustDecodeBounds=true to check dimensions
        InputStream is = cr.openInputStream(uri);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, opts);
        is.close();
        
        // Calculate inSampleSize
        int hsample = (int)Math.floor(opts.outWidth / decodeMaxSize);
        int vsample = (int)Math.floor(opts.outHeight / decodeMaxSize);
        // Integer division already floors, and the smaller ratio keeps both sides at or above the
        // target: a 4000x3000 image with size 1024 gives 3 and 2, so sample 2 decodes to
        // 2000x1500.
        int inSampleSize = Math.min(hsample, vsample);
        // A source smaller than the target on either side gives 0, which is raised to 1 for full
        // resolution.
        inSampleSize = (inSampleSize <= 0 ? 1 : inSampleSize);

        // set options for decode again
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = inSampleSize;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        
        // decode again
        is = cr.openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, opts);
        is.close();
        
        if (bitmap == null) {
            return null;
        }
        
        // decode succeeded, now let's check if we need to scaled
        if (opts.outHeight > decodeMaxSize || opts.outWidth > decodeMaxSize) {
            // After the full decode, outWidth and outHeight describe the decoded bitmap, so the
            // 2000x1500 example is scaled on to 1024x768 here.
            bitmap = compressImage(bitmap, decodeMaxSize, decodeMaxSize);
        }

        new StringBuilder().append("decode bitmap ").append(decodeMaxSize).append("*").append(decodeMaxSize);
        new StringBuilder().append(": ").append(bitmap.getWidth()).append("*").append(bitmap.getHeight());
        
        return bitmap;
    }
    
    /**
     * Scales uniformly only when a side exceeds the larger of width and height; the factor is the
     * smaller of width over bitmap height and height over bitmap width. With 1024 and 1024 and a
     * 2048x1536 bitmap the factors are 0.667 and 0.5, giving 1024x768. Otherwise the same bitmap
     * is returned.
     */
    public static Bitmap compressImage(Bitmap bitmap, int width, int height) {
        Matrix scaleMatrix = new Matrix();

        int maxSize = width > height ? width : height;

        if ((bitmap.getHeight() > maxSize) || (bitmap.getWidth() > maxSize)) {
            float scale1 = (float) width / bitmap.getHeight();
            float scale2 = (float) height / bitmap.getWidth();
            float scale = (scale1 < scale2) ? scale1 : scale2;

            scaleMatrix.postScale(scale, scale);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), scaleMatrix, true);
        }

        return bitmap;
    }

    /**
     * Draws bmpSrc through a zero-saturation color matrix into a new RGB_565 bitmap of the same
     * size, so the result is gray with no alpha; the source is not changed.
     */
    public static Bitmap toGrayImage(Bitmap bmpSrc) {
        Bitmap bmpGray = Bitmap.createBitmap(bmpSrc.getWidth(), bmpSrc.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmpGray);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        canvas.drawBitmap(bmpSrc, 0, 0, paint);
        return bmpGray;
    }

    public static Bitmap decodeBitmap(Uri uri, int outWidth, int outHeight) throws IOException {
        return decodeBitmap(uri, outWidth, outHeight, true);
    }

    /**
     * Defaults to ARGB_8888; both this and the five-argument form are synchronized on the class,
     * so decodes through them run one at a time.
     */
    public synchronized static Bitmap decodeBitmap(Uri uri, int outWidth, int outHeight, boolean isLimiting) throws IOException {
        return decodeBitmap(uri, outWidth, outHeight, isLimiting, false);
    }

    /**
     * If only outHeight is positive, the image is fitted to that height; if only outWidth is
     * positive, to that width. When both are given, isLimiting true fits both sides, while false
     * ignores the targets and aims for about 1024 per side. isRGB_565 drops alpha to use less
     * memory per pixel.
     */
    public synchronized static Bitmap decodeBitmap(Uri uri, int outWidth, int outHeight, boolean isLimiting, boolean isRGB_565)
            throws IOException {
        int rotate = ImageUtils.getImageDegree(FbApplication.getInstance(), uri);
        // -1 means the media store query returned no cursor or no row, so orientation is read from the
        // file's EXIF data instead.
        if (rotate == -1) {
            // Uses uri.getPath() as a file path; if it cannot be opened, getExifDegree returns 0
            // and no rotation is applied.
            rotate = ImageUtils.getExifDegree(uri.getPath());
        }
        new StringBuilder("uri is ").append(uri).append("; rotate is  ").append(rotate);
        ContentResolver cr = FbApplication.getInstance().getContentResolver();
        InputStream is = cr.openInputStream(uri);
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;

        BitmapFactory.decodeStream(is, null, opt);
        is.close();
        float originWidth = opt.outWidth;
        float originHeight = opt.outHeight;
        // For 90 or 270 degrees the stored width and height are swapped, so the targets are
        // compared with the image as displayed.
        if (rotate == 90 || rotate == 270) {
            originWidth = opt.outHeight;
            originHeight = opt.outWidth;
        }
        int sampleSize;
        if (outWidth <= 0 && outHeight > 0) {
            sampleSize = (int) Math.ceil(originHeight / outHeight);
        } else if (outHeight <= 0 && outWidth > 0) {
            sampleSize = (int) Math.ceil(originWidth / outWidth);
        } else if (isLimiting) {
            int hsample = (int) Math.ceil(originWidth / outWidth);
            int vsample = (int) Math.ceil(originHeight / outHeight);
            // The larger ratio makes both sides fit: 3000x4000 into 720x1280 gives ceil(4.17)=5
            // and ceil(3.13)=4, so 5. BitmapFactory rounds values that are not powers of two down,
            // so 4 is applied.
            sampleSize = Math.max(hsample, vsample);
        } else {
            int hsample = (int) Math.ceil(originWidth / 1024);
            int vsample = (int) Math.ceil(originHeight / 1024);
            sampleSize = Math.max(hsample, vsample);
        }
        // A failed bounds decode reports -1 dimensions, which gives a sample of 0; this is raised
        // to 1.
        sampleSize = sampleSize <= 0 ? 1 : sampleSize;
        opt.inJustDecodeBounds = false;
        opt.inSampleSize = sampleSize;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        Bitmap bitmap;
        if (isRGB_565) {
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
        } else {
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }
        is = cr.openInputStream(uri);
        bitmap = BitmapFactory.decodeStream(is, null, opt);
        is.close();
        if (bitmap != null) {
            new StringBuilder().append("decode bitmap ").append(outWidth).append("*").append(outHeight);
            new StringBuilder().append(": ").append(bitmap.getWidth()).append("*").append(bitmap.getHeight());
            bitmap = rotate(bitmap, rotate);
        }
        return bitmap;
    }

    /**
     * Returns the media store orientation, or -1 when the query gives no cursor or no row; the context
     * parameter is not used.
     */
    private static int getImageDegree(Context context, Uri uri) {
        String[] orientationColumn = {MediaStore.Video.Media.ORIENTATION, MediaStore.Video.Media.DATA};
        Cursor cursor = FbApplication.getInstance().getContentResolver().query(uri, orientationColumn, null, null, null);
        int degree = -1;
        if (cursor == null) {
            return degree;
        }
        if (!cursor.moveToFirst()) {
            cursor.close();
            return degree;
        }
        String path = cursor.getString(1);
        degree = cursor.getInt(0);
        cursor.close();
        new StringBuilder().append(" uri is ").append(uri);
        new StringBuilder().append(". path is  ").append(path);
        new StringBuilder().append(". orientation is ").append(degree);
        return degree;
    }

    /**
     * Maps the EXIF orientation tag to 90, 180 or 270; normal, mirrored or unknown values, a
     * missing tag and an unreadable file all give 0.
     */
    private static int getExifDegree(String path) {
        ExifInterface exif;
        int degree = 0;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            return degree;
        }
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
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
            default:
                degree = 0;
                break;
        }
        return degree;
    }

    /**
     * Returns a filtered copy rotated by degrees; for 90 or 270 its width and height are swapped.
     * The input is not recycled here.
     */
    private static Bitmap rotate(Bitmap bitmap, float degrees) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix m = new Matrix();
        m.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);
        return bitmap;
    }

    public static String drawableUrl(int resId) {
        return PREFIX_DRAWABLE_ID + resId;
    }

    public static String getImageUrlFromLocalUri(Uri uri, int outWidth, int outHeight, boolean isLimiting) {
        return String.format("local://%s_%d*_%d_%b", uri.toString(), outWidth, outHeight, isLimiting);
    }

    /**
     * Writes inputBitmap as a quality-100 JPEG to a file in the compress directory named after the
     * current time in milliseconds. The output stream is closed before the file is reopened
     * through the context's content resolver, and the caller owns the returned stream.
     */
    public static InputStream bitmapToInputStream(Context context, Bitmap inputBitmap) throws FileNotFoundException {
        File dir = new File(StoreConstant.getBitmapCompressDirectory());
        File f = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = new FileOutputStream(f);
        try {
            inputBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } finally {
            IOUtils.closeQuietly(fos);
        }
        double size = f.length() / 1024.0 / 1024.0;
        new StringBuilder().append("after compress image size is ").append(size).append("mb");
        return context.getContentResolver().openInputStream(Uri.fromFile(f));
    }
    
    /**
     * Inserts bitmap into the media store, reads the file path of the new row, and asks the media
     * scanner to index it. A null bitmap skips the dialog and shows only the failure toast. Any
     * exception after the dialog appears leads to the failure toast, and finally dismisses the
     * dialog on both paths.
     */
    public static void saveImageToAlbum(final FbActivity activity, final Bitmap bitmap) {
        if (bitmap != null) {
            activity.getContextDelegate().showDialog(SavingImageDialog.class);
            try {
                // 保存bitmap至本地
                String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, null, null);
                UIUtils.toast(activity, "已保存到手机相册");

                // 通知图库更新
                Uri uri = Uri.parse(url);
                Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
                cursor.moveToFirst();
                String filePath = cursor.getString(1);
                MediaScannerConnection.scanFile(activity, new String[] {filePath}, null, null);
                cursor.close();
                // Returning here skips the failure toast; the finally block still dismisses the
                // dialog.
                return;
            } catch (Exception e) {
                // falls through to the failure toast
            } finally {
                activity.getContextDelegate().dismissDialog(SavingImageDialog.class);
            }
        }
        UIUtils.toast(activity, "保存失败");
    }

	 /**
     * 判断bitmap对象是否为空，不为空且未回收则release内部图片资源
     */
    public static void recycleBitmapIfNecessary(Bitmap bm) {
        if (bm != null && !bm.isRecycled()) {
            bm.recycle();
        }
    }
    
}
