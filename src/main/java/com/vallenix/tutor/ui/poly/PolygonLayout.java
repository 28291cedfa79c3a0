/*
 * Arranges the children of a frame layout around a polygon. Child 0 keeps the place the frame
 * layout gives it, and each later child's top-left corner is put on a vertex of a regular polygon
 * inscribed in a circle around child 0's padded content. onMeasure computes every position into
 * childPositions and lets an optional PolygonPositionStrategy adjust each one. It then shifts all
 * positions so none is negative and remeasures to the union of all child rectangles, and onLayout
 * applies the stored positions. The side count, rotation and an extra margin come from XML
 * attributes.
 */
package com.vallenix.tutor.ui.poly;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zensazo.tutor.TutorResources;

import java.util.ArrayList;
import java.util.List;

/**
 * 多边形状容器布局
 */
public class PolygonLayout extends FrameLayout {

    /**
     * 多边形的边数目
     */
    int ngon;

    /**
     * 旋转角度
     */
    int rotateAngle;
    /**
     * Only exposed through getExtraMargin; the placement math in this class does not read it.
     */
    private float extraMargin;

    /**
     * Holds one top-left point per child in child order, rebuilt by each measure pass with more
     * than one child.
     */
    private List<Point> childPositions = new ArrayList<>();

    private PolygonPositionStrategy strategy;
    /**
     * Union of child 0's last layout rectangle and each placed child's rectangle; its width and
     * height become the exact size of the second measure pass.
     */
    private Rect bounds;

    public PolygonLayout(Context context) {
        this(context, null);
    }

    public PolygonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolygonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, TutorResources.StyleableIds.tutor_PolygonLayout);
        if (ta != null) {
            ngon = ta.getInteger(TutorResources.StyleableIds.tutor_PolygonLayout_tutor_plNgon, 3);
            rotateAngle = ta.getInteger(TutorResources.StyleableIds.tutor_PolygonLayout_tutor_plRotateAngle, 0);
            extraMargin = ta.getDimension(TutorResources.StyleableIds.tutor_PolygonLayout_tutor_plMargin, 0);
            ta.recycle();
        }
        bounds = new Rect();
    }

    public void setStrategy(PolygonPositionStrategy strategy) {
        this.strategy = strategy;
    }

    public int getNgon() {
        return ngon;
    }

    public void setNGon(int nGon) {
        this.ngon = nGon;
    }

    public float getExtraMargin() {
        return extraMargin;
    }

    /**
     * Angle in radians, clockwise from straight up. With ngon 4 and rotateAngle 45, index 1 gives
     * 90 + 45 = 135 degrees, about 2.356 rad, which the sin/cos in onMeasure turn into a point
     * below and to the right of the center. ngon must be nonzero for the integer modulo.
     */
    public final double getAngle(int index) {
        return ((index % ngon) * (360f / ngon) + rotateAngle) * (Math.PI / 180);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first pass measures every child, so their measured sizes are ready for the position
        // and bounds math below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        boolean isRemeasureNeeded = false;
        if (getChildCount() > 1) {
            childPositions.clear();

            View centerView = getChildAt(0);

            int viewWidth = centerView.getMeasuredWidth() - centerView.getPaddingLeft() - centerView.getPaddingRight();
            int viewHeight = centerView.getMeasuredHeight() - centerView.getPaddingTop() - centerView.getPaddingBottom();

            // getX, getY, getLeft and getTop come from child 0's most recent layout, not from this
            // measure pass, so positions follow wherever the previous layout put the center view.
            int centerX = (int) (centerView.getX() + centerView.getPaddingLeft() + viewWidth / 2);
            int centerY = (int) (centerView.getY() + centerView.getPaddingTop() + viewHeight / 2);
            // The circle uses half the larger padded side, so for a 100 by 60 content area the
            // vertices sit 50 px from the content center.
            int radius = Math.max(viewWidth, viewHeight) / 2;

            initRectWithCenterView(centerView);
            childPositions.add(new Point(centerView.getLeft(), centerView.getTop()));

            int fixLeft = 0;
            int fixTop = 0;

            int angleIndex;
            double currentAngle;
            double currentX;
            double currentY;

            int i = 1;
            while (i < getChildCount()) {
                // Children beyond ngon wrap onto the same vertices: with ngon 3, children 1 and 4
                // share vertex 0.
                angleIndex = (i - 1) % ngon;
                currentAngle = getAngle(angleIndex);
                currentX = centerX + radius * Math.sin(currentAngle);
                currentY = centerY - radius * Math.cos(currentAngle);
                Point point = new Point((int) currentX, (int) currentY);
                if (strategy != null) {
                    // The strategy gets the raw vertex and may move the point in place before
                    // padding, clamping and bounds are applied.
                    strategy.positionChild(this, angleIndex, point);
                }

                point.x += getChildAt(0).getPaddingLeft();
                point.y += getChildAt(0).getPaddingTop();

                // Only the most negative coordinate per axis counts. Children at x = -12 and x =
                // -30 give fixLeft 30, and every stored point, child 0's included, moves right by
                // 30.
                if (point.x < 0) {
                    fixLeft = Math.max(fixLeft, -point.x);
                }
                if (point.y < 0) {
                    fixTop = Math.max(fixTop, -point.y);
                }

                childPositions.add(point);

                // Index i - 1 + 1 is child i, the owner of this point; its measured size stretches
                // bounds to cover its full rectangle.
                View smallView = getChildAt(i - 1 + 1);
                bounds.left = Math.min(bounds.left, point.x);
                bounds.top = Math.min(bounds.top, point.y);
                bounds.right = Math.max(bounds.right, point.x + smallView.getMeasuredWidth());
                bounds.bottom = Math.max(bounds.bottom, point.y + smallView.getMeasuredHeight());

                i++;
            }

            for (Point childPosition : childPositions) {
                childPosition.set(childPosition.x + fixLeft, childPosition.y + fixTop);
            }

            isRemeasureNeeded = true;
        }

        if (isRemeasureNeeded) {
            // Forces the frame to exactly the bounds size, whatever the parent's original specs
            // allowed.
            super.onMeasure(MeasureSpec.makeMeasureSpec(bounds.width(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(bounds.height(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // When the counts differ, as with a single child, the placement from super.onLayout is
        // kept.
        if (getChildCount() == childPositions.size()) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Point point = childPositions.get(i);
                child.layout(point.x, point.y, point.x + child.getMeasuredWidth(), point.y + child.getMeasuredHeight());
            }
        }
    }

    /**
     * 对外布局定位策略回调接口
     */
    public interface PolygonPositionStrategy {
        /**
         * childIndex is the vertex index, already wrapped modulo the side count, not the child's
         * index in the layout.
         */
        void positionChild(@NonNull PolygonLayout layout, int childIndex, @NonNull Point point);
    }

    private void initRectWithCenterView(@NonNull View view){
        bounds.set(view.getLeft(),view.getTop(),view.getRight(),view.getBottom());
    }
}
