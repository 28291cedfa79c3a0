/*
 * Draws the image and, when radiusScales holds values, paints a filled polygon over it with a dot
 * at each vertex. The constructor reads the side count, rotation, fill color, dot color and dot
 * radius from XML attributes, and the dot color falls back to the fill color. Callers set the
 * public nGon and radiusScales fields directly. onDraw reads both on every draw, so radiusScales
 * needs at least nGon entries and nGon must be nonzero, because the modulo is integer arithmetic.
 */
package com.vallenix.tutor.ui.poly;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zensazo.tutor.TutorResources;
import com.bramenia.android.common.util.ArrayUtils;

public class PolygonImageView extends ImageView {
    public int nGon;
    private int rotateAngle;
    private float cornerRadius;
    private int solidColor;
    private int cornerColor;
    private Paint paint;
    public float[] radiusScales;

    public PolygonImageView(Context context) {
        this(context, null);
    }

    public PolygonImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolygonImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, TutorResources.StyleableIds.tutor_PolygonImageView);
        if (a != null) {
            nGon = a.getInteger(TutorResources.StyleableIds.tutor_PolygonImageView_tutor_pivNgon, 3);
            rotateAngle = a.getInteger(TutorResources.StyleableIds.tutor_PolygonImageView_tutor_pivRotateAngle, 0);
            solidColor = a.getColor(TutorResources.StyleableIds.tutor_PolygonImageView_tutor_pivSolidColor, 0);
            cornerColor = a.getColor(TutorResources.StyleableIds.tutor_PolygonImageView_tutor_pivCornerColor, solidColor);
            cornerRadius = a.getDimension(TutorResources.StyleableIds.tutor_PolygonImageView_tutor_pivCornerRadius, 0);
            a.recycle();
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(solidColor);
    }

    public void setNGon(int nGon) {
        this.nGon = nGon;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!ArrayUtils.isEmpty(radiusScales)) {
            // The radius is half the smaller padded side, and the center sits that far from the
            // top-left padding. In a view 200 wide and 300 high with 10 px padding, the polygon
            // fits a 180 px square at the top, not in the vertical middle.
            float radius = Math.min((getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / 2f, (getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / 2f);
            float centerX = getPaddingLeft() + radius;
            float centerY = getPaddingTop() + radius;

            int originColor = paint.getColor();
            // Dots use cornerColor, and the saved fill color is restored after the loop, so the
            // polygon fill is drawn over the inner part of each dot.
            paint.setColor(cornerColor);

            double currentAngle;
            float currentX;
            float currentY;

            Path path = new Path();
            // Running to i == nGon revisits vertex 0 and closes the outline. Vertex i sits radius
            // * radiusScales[i] from the center, at i * 360 / nGon + rotateAngle degrees clockwise
            // from straight up, because x adds sin and y subtracts cos.
            for (int i = 0; i <= nGon; i++) {
                currentAngle = ((i % nGon) * 360f / nGon + rotateAngle) * Math.PI / 180;
                currentX = (float) (centerX + radius * Math.sin(currentAngle) * radiusScales[i % nGon]);
                currentY = (float) (centerY - radius * Math.cos(currentAngle) * radiusScales[i % nGon]);

                if (i == 0) {
                    path.moveTo(currentX, currentY);
                } else {
                    path.lineTo(currentX, currentY);
                }
                canvas.drawCircle(currentX, currentY, cornerRadius, paint);
            }

            paint.setColor(originColor);
            canvas.drawPath(path, paint);
        }
    }
}
