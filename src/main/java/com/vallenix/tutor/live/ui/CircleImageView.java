/*
 * Draws the current image clipped to a centered circle by painting a circle with a BitmapShader
 * built from the image's bitmap. Every setImage override first lets ImageView store the image,
 * then turns it into a Bitmap and rebuilds the shader and paint through initShader. onDraw
 * rescales the shader to the view's shorter side on each draw, and it draws nothing while no
 * bitmap is held.
 */
package com.vallenix.tutor.live.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形 ImageView。
 */
public class CircleImageView extends ImageView {

    private final static Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    private Paint paint;
    private BitmapShader shader;
    private Bitmap bitmap;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // bitmap is still null here, so this returns at once; paint and shader stay null until an
        // image is set, which onDraw checks for.
        initShader();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null && shader != null) {
            if(bitmap.getHeight() == 0 || bitmap.getWidth() == 0){
                return;
            }
            updateShaderMatrix();
            paint.setShader(shader);
            // The radius is half the shorter side less the left or top padding: a 200 by 100 view
            // with 10 px padding gets min(90, 40) = 40.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth() / 2f - getPaddingLeft(), getHeight() / 2f - getPaddingTop()), paint);
        }
    }

    private void initShader() {
        if (bitmap == null) {
            return;
        }
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void setImageBitmap(Bitmap resId) {
        super.setImageBitmap(resId);
        bitmap = resId;
        initShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = drawableToBitmap(drawable);
        initShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        bitmap = drawableToBitmap(getDrawable());
        initShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        bitmap = uri != null ? drawableToBitmap(getDrawable()) : null;
        initShader();
    }

    /**
     * A BitmapDrawable yields its own bitmap, and a ColorDrawable is painted into a 2 by 2 bitmap
     * that the clamped shader stretches. Other drawables are drawn at their intrinsic size; a size
     * below 1 makes createBitmap throw, so null is returned.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(2, 2, bitmapConfig);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(), bitmapConfig);
            }
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void updateShaderMatrix() {
        if (bitmap == null) {
            return;
        }
        int size = Math.min(getWidth(), getHeight());
        if (size == 0) {
            return;
        }
        // When a square view's size already matches, the old local matrix is kept and not reset.
        if (getWidth() != getHeight() || size != bitmap.getWidth() || size != bitmap.getHeight()) {
            Matrix matrix = new Matrix();
            // Scale comes from the bitmap width alone: a 50 by 50 bitmap in a 200 by 100 view
            // gives size 100, scale 2 and a shift of (50, 0) that centers it.
            float scale = size / (float) bitmap.getWidth();
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - size) / 2f, (getHeight() - size) / 2f);
            shader.setLocalMatrix(matrix);
        }
    }
}
