/*
 * Draws dashed horizontal guide lines at each entry of values, placed on a scale from 0 at the
 * bottom to maxValue at the top within TrendLayout's vertical padding, and labels each line with
 * its number. Everything is drawn once into cacheBitmap and reused on later draws. applyTheme
 * drops the cache so the next draw repaints with the current theme colors. Nothing is drawn while
 * maxValue is not positive.
 */
package com.vallenix.tutor.ui.report;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.tutorcommon.R;
import com.vallenix.android.tutorcommon.theme.IThemable;
import com.vallenix.android.tutorcommon.theme.ThemePlugin;
import com.vallenix.android.tutorcommon.theme.ThemeUtils;
import com.vallenix.android.tutorcommon.util.ImageUtils;
import com.vallenix.android.tutorcommon.util.UIUtils;
import com.zensazo.tutor.TutorResources;

public class ReportImageAxis extends View implements IThemable {
    /**
     * Both color fields hold resource ids, not color ints. They are resolved through
     * ThemeUtils.processColor at draw time so that theme changes take effect. The one-argument
     * constructor skips loadAttributes, so both stay 0 there.
     */
    private int coordColor;
    private int axisColor;
    private final int dashLength = UIUtils.dip2pix(3); // 短划线长度
    private final int dashGap = UIUtils.dip2pix(2); // 短划线间隔
    private final int spacing = 1;
    private int[] values;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();
    private int maxValue;  
    private Bitmap cacheBitmap;
    
    public ReportImageAxis(Context context) {
        super(context);
    }

    public ReportImageAxis(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public ReportImageAxis(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                TutorResources.styleable.tutor_ReportImageAxis, 0, 0);

        // If the attribute is absent, the default trend coordinate color resource is used; the
        // axis color below works the same way with its own default.
        coordColor = typedArray.getResourceId(TutorResources.styleable.tutor_ReportImageAxis_tutor_coordColor, TutorResources.color.tutor_report_trend_coord);
        axisColor = typedArray.getResourceId(TutorResources.styleable.tutor_ReportImageAxis_tutor_axisColor, TutorResources.color.tutor_report_trend_axis);
        
        typedArray.recycle();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maxValue <= 0) {
            return;
        }
        // The cache is built once, at the view's size at that moment. Only applyTheme clears it,
        // so a later size change keeps the old bitmap.
        if (cacheBitmap == null) {
            int width = getWidth();
            int height = getHeight();
            ImageUtils.recycleBitmapIfNecessary(cacheBitmap);
            cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas cacheCanvas = new Canvas(cacheBitmap);
            int coordColor = ThemeUtils.processColor(getContext(), this.coordColor);
            int axisColor = ThemeUtils.processColor(getContext(), this.axisColor);
            int top = TrendLayout.paddingTop;
            int bottom = TrendLayout.paddingBottom;
            int available = height - bottom - top;
            
            Paint paint = this.paint;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            paint.setTextSize(getContext().getResources().getDimension(R.dimen.tutor_text_small));
            // 轴 
            final int count = values.length;

            int deltaY = UIUtils.dip2pix(5); // 文字和横线之间空5dp
            int padding = UIUtils.dip2pix(8);
            DashPathEffect effect = new DashPathEffect(new float[] {dashLength, dashGap}, 0); // 间隔
            for (int i = 0; i < count; i += 1) {
                // The multiplication comes before the division so integer arithmetic keeps its
                // precision. For example, with maxValue 100, value 25, available 200 and top 10,
                // the result is 75 * 200 / 100 + 10 = 160.
                int y = (maxValue - values[i]) * available / maxValue + top;

                // 线
                paint.setColor(axisColor);
                path.moveTo(0, y);
                path.lineTo(width, y);
                paint.setPathEffect(effect);
                paint.setStyle(Paint.Style.STROKE);
                cacheCanvas.drawPath(path, paint);
            }
            // The labels are drawn in a second pass after all lines, so no dashes are painted over
            // the text. The paint is switched back to fill with no dash effect for them.
            for (int i = 0; i < count; i += 1) {
                int y = (maxValue - values[i]) * available / maxValue + top;

                // 数字
                paint.setColor(coordColor);
                paint.setPathEffect(null);
                paint.setStyle(Paint.Style.FILL);
                // Each label is placed 8 dp from the left edge, with its baseline 5 dp above its
                // line.
                cacheCanvas.drawText(String.valueOf(values[i]), 0 + padding, y - deltaY, paint);
            }
        }
        canvas.drawBitmap(cacheBitmap, 0, 0, paint);
    }

    @Override
    public void applyTheme() {
        // Clearing the cache makes the next onDraw rebuild it with freshly processed colors, and
        // invalidate() makes that draw happen.
        cacheBitmap = null;
        invalidate();
    }

    @Override
    public boolean isThemeEnable() {
        return ThemeUtils.isThemeEnable(getContext());
    }

    @Override
    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

}
