/*
 * Draws a score trend line and reveals it from left to right as an animation. drawTrend renders
 * the points into an off-screen bitmap and works out the reveal step and frame delay. onDraw shows
 * the bitmap clipped to a growing width and reposts revealTask until the whole width is shown.
 * Data waits in nextData until startMagic moves it to currentData and restarts the reveal from
 * zero, and applyTheme re-renders whichever of the two is set.
 */
package com.vallenix.tutor.ui.report;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.tutorcommon.theme.IThemable;
import com.vallenix.android.tutorcommon.theme.ThemePlugin;
import com.vallenix.android.tutorcommon.theme.ThemeUtils;
import com.vallenix.android.tutorcommon.ui.magic.IMagicView;
import com.vallenix.android.tutorcommon.util.ImageUtils;
import com.vallenix.android.tutorcommon.util.SdkUtils;
import com.vallenix.android.tutorcommon.util.UIUtils;
import com.vallenix.tutor.TutorResIds;
import com.vallenix.tutor.common.DisplayHelper;
import com.vallenix.tutor.data.zensazo.question.report.TrendPoint;

public class ReportTrendView extends View implements IThemable, IMagicView
{
    /**
     * Holds one trend to draw: the score that maps to the top of the graph and the points in
     * left-to-right order.
     */
    public static final class TrendData
    {
        int maxScore;
        TrendPoint[] points;
    };

    /**
     * This paint is static, so every instance shares it; drawTrend sets its stroke style, width,
     * colour and cap each time, and onDraw also draws the bitmap with it.
     */
    private static Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static final int lineWidth = UIUtils.dip2pix(5);

    private TrendData currentData;
    private TrendData nextData;
    private Bitmap bitmap;
    private float slot;
    private float width;
    private int delay;
    private float offset;

    public ReportTrendView(Context context)
    {
        super(context);
        initLayer();
    }

    public ReportTrendView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initLayer();
    }

    public ReportTrendView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initLayer();
    }

    /**
     * On Honeycomb and later this turns off hardware acceleration for this view; older versions
     * have no hardware rendering.
     */
    private void initLayer()
    {
        if (!SdkUtils.isSystemVersionOlderThanHoneyComb())
        {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Redraws the trend into a fresh bitmap and sets width, slot and delay for the reveal. The
     * bitmap is the screen width minus horizontal padding, and the trend image height dimension
     * minus vertical padding.
     */
    private void drawTrend(TrendData nextData)
    {
        TrendPoint[] trendPoints = nextData.points;
        int maxScore = nextData.maxScore;

        DisplayHelper.getInstance();
        int screenWidth = DisplayHelper.getDeviceConfig().getScreenWidth();
        int paddingH = getPaddingLeft() + getPaddingRight();
        screenWidth -= paddingH;
        int screenHeight = (int) getContext().getResources().getDimension(TutorResIds.dimen.tutor_trend_image_height);
        int paddingV = getPaddingTop() + getPaddingBottom();
        screenHeight -= paddingV;

        int left = TrendLayout.MARGIN_LEFT;
        int top = TrendLayout.MARGIN_TOP;
        int right = TrendLayout.MARGIN_RIGHT;
        int bottom = TrendLayout.MARGIN_BOTTOM;
        // bottom becomes the y coordinate of the bottom margin line, not a margin size.
        bottom = screenHeight - bottom;

        Context context = getContext();

        // The previous bitmap is recycled before it is replaced, so each view holds at most one.
        ImageUtils.recycleBitmapIfNecessary(bitmap);

        int trendColor = ThemeUtils.processColor(context, TutorResIds.color.tutor_report_trend_line);

        bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // draw trend
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(trendColor);
        paint.setStrokeCap(Paint.Cap.ROUND);

        int num = trendPoints == null ? 0 : trendPoints.length;

        // The drawable band is inset by half the stroke width, so the thick line at the highest
        // and lowest scores is not cut off at the edges.
        int lineTop = top + lineWidth / 2;
        int lineBottom = bottom - lineWidth / 2;

        int graphWidth = screenWidth;
        graphWidth -= TrendLayout.MARGIN_LEFT;
        graphWidth -= TrendLayout.MARGIN_RIGHT;
        canvas.save();
        canvas.translate(left, 0);
        // Converts a score to a pixel height. Example: lineTop 10, lineBottom 210, maxScore 100
        // gives ratio 2, so a score of 50 is drawn at y = 210 - 100 = 110.
        float ratio = (float) (lineBottom - lineTop) / (float) (maxScore);
        if (num > 0)
        {
            // With a single point, a 0.1 px line with a round cap draws a dot in the middle of the
            // graph.
            if (num <= 1)
            {
                int x = graphWidth / 2;
                int y = lineBottom - (int) (trendPoints[0].getScore() * ratio);
                canvas.drawLine(x, y, x + 0.1f, y, paint);
            }
            else
            {
                // Spreads the points evenly from the left margin to the right margin. Example:
                // graphWidth 300 with 4 points gives a step of 100, so x is 0, 100, 200 and 300.
                float xratio = (float) (graphWidth) / (float) (num - 1);
                Path path = new Path();
                path.moveTo(0, (float) (lineBottom - trendPoints[0].getScore() * ratio));
                for (int i = 0; i < trendPoints.length; i++)
                {
                    path.lineTo(i * xratio, (float) (lineBottom - trendPoints[i].getScore() * ratio));
                }
                canvas.drawPath(path, paint);
            }
        }
        canvas.restore();

        // The reveal runs across the whole bitmap width, including both margins; TrendLayout
        // derives the step and the frame delay from it.
        width = screenWidth;
        slot = TrendLayout.getSlot(width);
        delay = TrendLayout.getDelay(slot, width);
        new StringBuilder("slot is ").append(slot).append(" delay is ").append(delay);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Until startMagic has supplied data and a bitmap exists, nothing is drawn.
        if (this.currentData == null || bitmap == null)
        {
            return;
        }

        canvas.save();
        // Only the part left of offset is shown. Each frame widens it by slot and posts the next
        // step after delay ms until offset passes width.
        canvas.clipRect(0, 0, offset, getBottom());
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
        offset = offset + slot;
        if (offset <= width)
        {
            postDelayed(revealTask, delay);
        }
    }

    private Runnable revealTask = new TrendRevealTask(this);

    @Override
    public void applyTheme()
    {
        // Shown data is re-rendered in the new colours and redrawn now; pending data is only
        // pre-rendered, so its bitmap is ready when startMagic runs.
        if (this.currentData != null)
        {
            drawTrend(this.currentData);
            invalidate();
        }
        else if (this.nextData != null)
        {
            drawTrend(this.nextData);
        }
    }

    @Override
    public boolean isThemeEnable()
    {
        return ThemeUtils.isThemeEnable(getContext());
    }

    @Override
    public ThemePlugin getThemePlugin()
    {
        return ThemePlugin.getInstance();
    }

    @Override
    public View getView()
    {
        return this;
    }

    @Override
    public void startMagic()
    {
        // Makes the pending data current and restarts the reveal from the left edge. drawTrend is
        // not called here, so the bitmap must already exist from applyTheme.
        this.currentData = this.nextData;
        this.nextData = null;
        this.offset = 0;

        invalidate();
    }

    @Override
    public boolean needMagic()
    {
        return this.nextData != null;
    }

    @Override
    public int showMagicEarly()
    {
        return 0;
    }
}
