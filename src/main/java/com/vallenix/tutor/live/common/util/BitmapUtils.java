/*
 * Saves bitmaps as JPEG and loads images from a Uri, downsampled to fit size bounds and rotated
 * upright. Loading first reads the rotation from the content resolver, falling back to EXIF on the
 * Uri path. It then decodes bounds only, computes a sample size, reopens the stream for the real
 * decode and finally rotates. Both loadBitmap overloads are synchronized on the class, so loads
 * run one at a time.
 */
package com.vallenix.tutor.live.common.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import com.vallenix.tutor.live.common.LiveCommonSupports;
import com.vallenix.tutor.live.common.helper.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BitmapUtils
{
    /**
     * Writes at JPEG quality 100 and replaces any existing file. If compress reports failure it
     * throws IOException, and the stream is closed in every case.
     */
    public static void saveBitmap(String path, Bitmap bitmap) throws IOException
    {
        Logger2.logger.info("save bitmap to : ", path);
        File file = new File(path);
        OutputStream os = new FileOutputStream(file);
        try
        {
            boolean success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            if (!success)
            {
                throw new IOException("bitmap.compress is unsuccessful");
            }
        }
        finally
        {
            os.close();
        }
    }

    /**
     * Applies one limit to both sides, with power-of-two rounding and RGB_565 output.
     */
    public static synchronized Bitmap loadBitmap(Uri uri, int maxSize) throws IOException {
        return loadBitmap(uri, maxSize, maxSize, true, true);
    }

    public static synchronized Bitmap loadBitmap(Uri uri, int maxWidth, int maxHeight, boolean scaleIfLess1080, boolean rgb565) throws IOException {
        Context context = LiveCommonSupports.getContext();
        int degree = readOrientation(context, uri);
        // -1 means the resolver returned no row, so the rotation is read from EXIF data at the
        // Uri's path instead.
        if(degree == -1) {
            degree = readExifOrientation(uri.getPath());
        }
        InputStream is = openInputStream2(uri, context);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds-only pass returns no pixels and only fills outWidth and outHeight. The
        // consumed stream is closed and reopened for the real decode.
        BitmapFactory.decodeStream(is, null, options);
        is.close();

        float picWidth;
        float picHeight;
        // For a quarter turn the sides swap, so the bounds apply to the displayed image. For
        // example, a stored 4000x3000 image at 90 degrees is checked as 3000 wide and 4000 tall.
        if (degree == 90 || degree == 270) {
            picWidth = options.outHeight;
            picHeight = options.outWidth;
        } else {
            picWidth = options.outWidth;
            picHeight = options.outHeight;
        }
        int scale;
        // Only a height bound is set, so the height alone decides: a height of 4000 with maxHeight
        // 1000 gives 4.
        if (maxWidth <= 0 && maxHeight > 0) {
            scale = (int) Math.ceil(picHeight / maxHeight);
        } else if (maxHeight <= 0 && maxWidth > 0) {
            scale = (int) Math.ceil(picWidth / maxWidth);
        } else if (!scaleIfLess1080) {
            scale = (int)Math.ceil(Math.max(picWidth, picHeight) / 1080);
        } else {
            // The larger of the two ratios is used, so both sides fit; for example 3000x2000 with
            // 1000x1000 bounds gives max(3, 2) = 3, raised to 4 because the decoder only samples
            // by powers of two.
            scale = Math.max((int) Math.ceil(picWidth / maxWidth), (int) Math.ceil(picHeight / maxHeight));
            // A scale with more than one set bit is not a power of two, so it is raised to the
            // next one; for example 6 becomes 4 << 1 = 8.
            if (Integer.bitCount(scale) > 1) {
                scale = Integer.highestOneBit(scale) << 1;
            }
        }

        // A zero or negative scale, such as from -1 dimensions after a failed bounds decode, is
        // clamped to 1, meaning full size.
        if(scale < 1) {
            scale = 1;
        }

        options.inJustDecodeBounds = false;
        options.inSampleSize = scale;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // RGB_565 uses 2 bytes per pixel and has no alpha; ARGB_8888 uses 4.
        if (rgb565) {
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        else {
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }
        is = openInputStream2(uri, context);
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
        is.close();
        // Returns null when the stream cannot be decoded, so callers must handle a null bitmap.
        if(bitmap == null) {
            return null;
        }

        return rotateBitmap(bitmap, degree);
    }

    /**
     * Tries the content resolver first. On any exception it opens the Uri's path as a plain file,
     * and a FileNotFoundException from that fallback propagates.
     */
    private static InputStream openInputStream2(Uri uri, Context context) throws FileNotFoundException {
        InputStream inputStream;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
        } catch (Exception e) {
            Logger2.logger.error(e);
            inputStream = new FileInputStream(new File(uri.getPath()));
        }
        return inputStream;
    }

    private static int readOrientation(Context context, Uri uri) {
        String[] imageProjection = new String[]{"orientation", "_data"};
        Cursor c = null;
        try {
            c =  LiveCommonSupports.getContext().getContentResolver().query(uri, imageProjection, null, null, null);
            if(c != null && c.moveToFirst()) {
                // Column 0 is the orientation value from the first row.
                return c.getInt(0);
            }
        } finally {
            if(c != null) {
                c.close();
            }

        }

        return -1;
    }

    /**
     * Returns 0 when the file cannot be read or the tag is missing. Orientations other than the
     * three plain rotations, such as flips, also give 0.
     */
    private static int readExifOrientation(String filePath) {
        int degree = 0;
        ExifInterface exifInterface;
        try {
            exifInterface = new ExifInterface(filePath);
        } catch (IOException e) {
            return degree;
        }

        int orientation = exifInterface.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
        switch(orientation) {
        case ExifInterface.ORIENTATION_ROTATE_90:
            degree = 90;
            break;
        case ExifInterface.ORIENTATION_ROTATE_180:
            degree = 180;
            break;
        case ExifInterface.ORIENTATION_ROTATE_270:
            degree = 270;
        }
        return degree;
    }

    private static Bitmap rotateBitmap(Bitmap bitmap, float degree) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Filtering smooths the rotated pixels. The result comes from createBitmap, and the input
        // bitmap is left as it is.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newBitmap;
    }
}
