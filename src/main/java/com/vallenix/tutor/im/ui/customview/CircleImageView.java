/*
 * Draws the current image clipped to a circle. Each setImage* override stores a Bitmap form of the
 * new image and rebuilds a clamped BitmapShader from it. onDraw then rescales and centers that
 * shader for the current view size and paints a circle with it. The ImageView's own drawing is
 * never invoked, so without a bitmap nothing appears.
 */
package com.vallenix.tutor.im.ui.customview;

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
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Description: 圆形ImageView
 */
public class CircleImageView extends ImageView {

    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * Set together by initShader. paint and shader remain null until the first non-null bitmap
     * arrives.
     */
    private Bitmap bitmap;
    private Paint  paint;
    private BitmapShader shader;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initShader();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A null shader only occurs before any bitmap was set.
        if (bitmap == null || shader == null) {
            return;
        }
        if (bitmap.getHeight() == 0 || bitmap.getWidth() == 0) {
            return;
        }
        // The matrix is recomputed on every draw because the view size can change between draws.
        setCenterScale();
        paint.setShader(shader);
        // The radius is half the shorter side. For a 200x100 view the circle has center (100,50)
        // and radius 50.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth() / 2f, getHeight() / 2f), paint);
    }

    private void initShader() {
        // A null bitmap keeps the old shader, but onDraw's bitmap check then skips drawing.
        if (bitmap == null) {
            return;
        }
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    private void setCenterScale() {
        if (bitmap != null) {
            int side = Math.min(getWidth(), getHeight());
            // Skips an unmeasured view and a square view whose bitmap is already at the target
            // size, keeping the previous matrix.
            if (side == 0 || (getWidth() == getHeight() && side == bitmap.getWidth() && side == bitmap.getHeight())) {
                return;
            }
            Matrix matrix = new Matrix();
            // The scale comes from the bitmap width only, so the aspect ratio is kept. A 200x300
            // bitmap in a 100-pixel side scales by 0.5 to 100x150, and its lower part falls
            // outside the circle.
            float scale = (float) side / (float) bitmap.getWidth();
            matrix.setScale(scale, scale);
            // Moves the scaled square to the middle of the longer axis. In a 200x100 view the
            // translation is (50,0).
            matrix.postTranslate((getWidth() - side) / 2f, (getHeight() - side) / 2f);
            shader.setLocalMatrix(matrix);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        initShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = drawableToBitmap(drawable);
        initShader();
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        super.setImageResource(resId);
        // The drawable is read back from the superclass after it has resolved the resource id.
        bitmap = drawableToBitmap(getDrawable());
        initShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        // Clearing the URI clears the bitmap, so the view draws nothing.
        bitmap = uri != null ? drawableToBitmap(getDrawable()) : null;
        initShader();
    }

    private static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable's own bitmap is reused without copying.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        try {
            Bitmap bitmap;
            if (drawable instanceof ColorDrawable) {
                // A ColorDrawable has no intrinsic size, so a 2x2 bitmap filled with its color is
                // enough once scaled up.
                bitmap = Bitmap.createBitmap(2, 2, BITMAP_CONFIG);
            } else {
                // A drawable without intrinsic size makes createBitmap throw; the catch then
                // returns null and nothing is drawn.
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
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
}
