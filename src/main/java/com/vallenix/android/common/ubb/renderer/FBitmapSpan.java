/*
 * Lays out and draws an inline bitmap glyph whose pixels come from a shared bitmap cache, keyed by
 * a URL the subclass supplies. Until the bitmap is available, getBounds sizes the glyph from the
 * subclass's preset width and height, and render starts an asynchronous load, drawing a
 * placeholder for images. When the load succeeds the bitmap is stored and typesetDelegate.refresh
 * is called. It passes true when the real size differs from the preset by more than
 * TYPESET_THRESHOLD pixels in either dimension. Image bounds are scaled by density and capped at
 * maxWidth, keeping the aspect ratio.
 */
package com.vallenix.android.common.ubb.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.common.R;
import com.vallenix.android.common.constant.FbUIConst;
import com.vallenix.android.common.data.UbbView.HighlightAreas;
import com.vallenix.android.common.dataSource.FbDataSource;
import com.vallenix.android.common.misc.FbBitmapCache;
import com.vallenix.android.common.theme.ThemeUtils;
import com.vallenix.android.common.ubb.UbbPosition;
import com.vallenix.android.common.ubb.UbbSelectorPair;
import com.vallenix.android.common.ubb.view.FUbbParagraphView;
import com.vallenix.android.common.util.StringUtils;

public abstract class FBitmapSpan extends FGlyph {
    Bitmap bitmap;
    FUbbParagraphView.TypesetDelegate typesetDelegate;
    private float maxWidth;
    private Paint paint;
    private boolean shrunk;
    private Context context = null;
    private boolean isImage = false;

    private static final int TYPESET_THRESHOLD = 2;
    private static final int MIN_WIDTH_SHOW_LOADING_ICON = 100;
    private static final int MIN_HEIGHT_SHOW_LOADING_ICON = 100;

    public FBitmapSpan(float maxWidth, FUbbParagraphView.TypesetDelegate typesetDelegate, Paint paint) {
        this(maxWidth, typesetDelegate, paint, null, false);
    }

    public FBitmapSpan(float maxWidth, FUbbParagraphView.TypesetDelegate typesetDelegate, Paint paint,
                       Context context, boolean isImage) {
        this.maxWidth = maxWidth;
        this.typesetDelegate = typesetDelegate;
        this.paint = paint;
        this.context = context;
        this.isImage = isImage;
    }

    @Override
    public void render(Canvas canvas, float tx, float ty, FRect lineBounds, StringBuilder sb,
                       HighlightAreas hlAreas, UbbPosition uniqueSelector, UbbSelectorPair settings,
                       boolean isSplitedLine, FUbbParagraphView.RenderDelegate renderDelegate) {
        Bitmap bm = getBitmap();
        if (bm != null) {
            innerRender(canvas, tx, ty, bm);
        } else {
            String bmUrl = getBitmapUrl();
            if (StringUtils.isNotBlank(bmUrl)) {
                if (isImage) {
                    drawLoadingImage(canvas, tx, ty);
                }
                // A load is requested on every render call that still finds no bitmap in the field
                // or the cache.
                loadRemoteImage(bmUrl, isImage);
            }
        }
        super.render(canvas, tx, ty, lineBounds, sb, hlAreas, uniqueSelector, settings, isSplitedLine,
                renderDelegate);
    }

    protected abstract String getBitmapUrl();

    protected abstract int getPresetWidth();

    protected abstract int getPresetHeight();

    /**
     * Takes the bitmap from the cache lazily. Once the field is set, the cache is not consulted
     * again.
     */
    private Bitmap getBitmap() {
        if (bitmap == null) {
            Bitmap cache = FbDataSource.getInstance().bitmapCache().getBitmapFromCache(getBitmapUrl());
            if (cache != null) {
                bitmap = cache;
            }
        }
        return bitmap;
    }

    /**
     * ty is moved from the baseline to the glyph's top using the y from getBounds. A bitmap wider
     * than the bounds is scaled down into them. For images, a narrower bitmap is scaled up to the
     * bounds, which include the density factor. Otherwise the bitmap is drawn at its natural size.
     * shrunk records whether the last draw scaled down.
     */
    private void innerRender(Canvas canvas, float tx, float ty, Bitmap bm) {
        Rect src;
        Rect dst = null;
        FRect bounds = getBounds();
        ty = ty + bounds.getY();

        if (bm.getWidth() > bounds.getWidth()) {
            shrunk = true;
            src = new Rect(0, 0, bm.getWidth(), bm.getHeight());
            dst = new Rect((int) tx, (int) ty,
                    (int) (tx + bounds.getWidth()), (int) (ty + bounds.getHeight()));
            canvas.drawBitmap(bm, src, dst, paint);
        } else if (isImage && bm.getWidth() < bounds.getWidth()) {
            shrunk = false;
            src = new Rect(0, 0, bm.getWidth(), bm.getHeight());
            dst = new Rect((int) tx, (int) ty,
                    (int) (tx + bounds.getWidth()), (int) (ty + bounds.getHeight()));
            canvas.drawBitmap(bm, src, dst, paint);
        } else {
            shrunk = false;
            canvas.drawBitmap(bm, (int) tx, (int) ty, paint);
        }

        // For images, a rectangle in the themed tutor_image_cover color is drawn over exactly the
        // area the bitmap occupied.
        if (isImage) {
            if (dst == null) {
                dst = new Rect((int) tx, (int) ty, (int) (tx + bm.getWidth()), (int) (ty + bm.getHeight()));
            }
            drawCoverLayer(canvas, dst);
        }
    }

    private void drawCoverLayer(Canvas canvas, Rect dst) {
        Paint thisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thisPaint.setStyle(Paint.Style.FILL);
        thisPaint.setColor(ThemeUtils.processColor(context, R.color.tutor_image_cover));

        canvas.drawRect(dst, thisPaint);
    }

    private void loadRemoteImage(final String formulaUrl, boolean isImage) {
        FbDataSource.getInstance().bitmapCache()
                .asyncGetBitmap(formulaUrl, isImage, new FbBitmapCache.LoadImageCallback() {
                    @Override
                    public void onImageLoadFail() {
                    }

                    @Override
                    public void onImageLoadSuccess(Bitmap bitmap) {
                        if (bitmap != null) {
                            FBitmapSpan.this.bitmap = bitmap;
                            boolean addRefresh = false;
                            // Example: a preset of 40x20 and a loaded bitmap of 43x20 differ by 3,
                            // which exceeds 2, so refresh(true) asks for a relayout. A 41x21
                            // bitmap would give refresh(false).
                            if (Math.abs(bitmap.getWidth() - getPresetWidth()) > TYPESET_THRESHOLD ||
                                    Math.abs(bitmap.getHeight() - getPresetHeight()) > TYPESET_THRESHOLD) {
                                addRefresh = true;
                            }
                            if (addRefresh) {
                                String log = String.format("(%d, %d) -> (%d, %d)", getPresetWidth(), getPresetHeight(),
                                        bitmap.getWidth(), bitmap.getHeight());
                            }
                            typesetDelegate.refresh(addRefresh);
                        }
                    }
                });
    }

    /**
     * Fills the glyph's bounds with the loading background color. Only when the bounds are at
     * least 100 by 100 pixels does it also centre a default drawable, chosen through FbAppConfig
     * and the current theme.
     */
    private void drawLoadingImage(Canvas canvas, float tx, float ty) {
        FRect bounds = getBounds();
        ty = ty + bounds.getY();
        int width = Math.round(bounds.getWidth());
        int height = Math.round(bounds.getHeight());

        Paint thisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thisPaint.setStyle(Paint.Style.FILL);
        thisPaint.setColor(ThemeUtils.processColor(context, R.color.tutor_bg_loading_image));

        canvas.drawRect(tx, ty, tx + width, ty + height, thisPaint);

        if (width >= MIN_WIDTH_SHOW_LOADING_ICON && height >= MIN_HEIGHT_SHOW_LOADING_ICON) {
            int resId = FbAppConfig.getInstance().isVallenix() ?
                    R.drawable.tutor_vallenix_default_img : R.drawable.tutor_zensazo_default_img;
            resId = ThemeUtils.processDrawableResId(context, resId);
            Bitmap bitmap = FbDataSource.getInstance().bitmapCache().getBitmapFromDrawableId(resId);
            canvas.drawBitmap(bitmap,
                    tx + (width - bitmap.getWidth()) / 2,
                    ty + (height - bitmap.getHeight()) / 2,
                    thisPaint);
        }
    }

    /**
     * Example for an image with a density rate of 2: a 300x100 bitmap becomes 600x200, and a
     * maxWidth of 450 scales it to 450x150. The y offset centres the glyph on the middle of the
     * text: with ascent -30 and descent 10, y = -(75 + 20 - 10) = -85. The glyph's centre is then
     * at -10, the same height as the text's centre.
     */
    @Override
    public FRect getBounds() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        Bitmap bm = getBitmap();
        float w, h;
        if (bm != null) {
            w = bm.getWidth();
            h = bm.getHeight();
        } else {
            w = getPresetWidth();
            h = getPresetHeight();
        }
        if (isImage) {
            w *= FbUIConst.DENSITY_RATE;
            h *= FbUIConst.DENSITY_RATE;
        }
        if (w > maxWidth) {
            h = maxWidth * h / w;
            w = maxWidth;
        }
        float y = -(h / 2 + (fm.descent - fm.ascent) / 2 - fm.descent);
        return new FRect(0, y, w, h);
    }

    @Override
    protected Paint getPaint() {
        return paint;
    }

    protected FUbbParagraphView.TypesetDelegate getTypesetDelegate() {
        return typesetDelegate;
    }

    protected float getMaxWidth() {
        return maxWidth;
    }

    protected boolean isShrunk() {
        return shrunk;
    }
}
