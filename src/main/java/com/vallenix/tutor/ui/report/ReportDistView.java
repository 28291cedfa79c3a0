/*
 * Shows a score distribution and where the user falls in it. applyTheme pre-renders a normal curve
 * from the report's full mark, average and sigma into totalBitmap, with scores running bottom to
 * top and density extending to the right. It also renders the part of the curve up to the user's
 * score into meBitmap and loads a badge. onDraw reveals meBitmap from the bottom up, one step per
 * frame, and shows the badge with the rounded score once the reveal passes the user's height.
 * startMagic moves pendingReport into report and restarts the reveal.
 */
package com.vallenix.tutor.ui.report;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.tutorcommon.R;
import com.vallenix.android.tutorcommon.theme.IThemable;
import com.vallenix.android.tutorcommon.theme.ThemePlugin;
import com.vallenix.android.tutorcommon.theme.ThemeUtils;
import com.vallenix.android.tutorcommon.ui.magic.IMagicView;
import com.vallenix.android.tutorcommon.util.SdkUtils;
import com.vallenix.android.tutorcommon.util.UIUtils;
import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.common.DisplayHelper;
import com.vallenix.tutor.data.zensazo.protal.SimpleUserReport;

public class ReportDistView extends View implements IThemable, IMagicView {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap totalBitmap;
    private Bitmap meBitmap;
    private float meX;
    private float meY;
    private Bitmap meBadgeBitmap;
    private SimpleUserReport report;
    private SimpleUserReport pendingReport;
    /**
     * Added to meX when drawing, so despite its name it shifts the badge horizontally to the right
     * of the curve point, by 25 dp.
     */
    private static final int offsetY = UIUtils.dip2pix(2 + 23);
    /**
     * Height in pixels of the strip of meBitmap revealed from the bottom. It grows by slotWidth on
     * every onDraw pass.
     */
    private float animProgress;
    private int delay;
    private float slotWidth;
    private float targetY;
    /**
     * Posting this invalidate with a delay drives the reveal animation: each frame schedules the
     * next one until the badge is drawn.
     */
    private Runnable redrawRunnable = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };

    public ReportDistView(Context context) {
        super(context);
        initLayerType();
    }

    public ReportDistView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayerType();
    }

    public ReportDistView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayerType();
    }

    private void initLayerType() {
        // setLayerType exists only from Honeycomb on, so older systems skip the call.
        if (!SdkUtils.isSystemVersionOlderThanHoneyComb()) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (report == null || totalBitmap == null) {
            return;
        }
        canvas.drawBitmap(totalBitmap, 0, 0, paint);
        if (meBadgeBitmap != null) {
            canvas.save();
            // The clip keeps only the bottom animProgress pixels, which makes the highlighted area
            // rise from the bottom as animProgress grows.
            canvas.clipRect(0, getHeight() - animProgress, getWidth(), getHeight());
            canvas.drawBitmap(meBitmap, 0, 0, paint);
            canvas.restore();
            // Once the reveal height passes targetY, the badge is drawn and no further redraw is
            // posted, so the animation stops. animProgress still grows on each later draw, but
            // that only widens the clip.
            if (animProgress > targetY) {
                float x = meX + offsetY;
                float y = meY;
                canvas.drawBitmap(meBadgeBitmap, x, y, paint);
                float fontsize = getResources().getDimension(R.dimen.tutor_text_normal);
                paint.setColor(ThemeUtils.processColor(getContext(), TutorResources.color.tutor_report_dist_me_text));
                paint.setTextSize(fontsize);
                // Math.round of the double score returns a long, which is shown followed by the
                // score unit.
                String scoreText = String.valueOf(Math.round(report.getForecastScore())) + "分";
                Rect bounds = new Rect();
                paint.getTextBounds(scoreText, 0, scoreText.length(), bounds);
                // The text is centered in the badge: horizontally at half the badge width minus
                // half the text width, with its baseline at half the badge height plus half the
                // text height, raised 2 px. The halves use integer division.
                canvas.drawText(
                        scoreText,
                        x + meBadgeBitmap.getWidth() / 2 - bounds.width() / 2,
                        y + meBadgeBitmap.getHeight()/ 2 + bounds.height() / 2 - 2,
                        paint);
            } else {
                postDelayed(redrawRunnable, delay);
            }
            animProgress += slotWidth;
        }
    }

    @Override
    public void applyTheme() {
        if (report != null) {
            SimpleUserReport report = this.report;
            int maxScore = report.getFullMark();
            float me = (float) report.getForecastScore();
            float mean = (float) report.getAvgForecastScore();
            float std = (float) report.getSigma();

            DisplayHelper.getInstance();
            // The width comes from the screen width rather than getWidth(), so the bitmaps can be
            // built before the view has been laid out.
            int width = DisplayHelper.getDeviceConfig().getScreenWidth() - getPaddingLeft() - getPaddingRight();
            int height = (int) getContext().getResources().getDimension(TutorResources.dimen.tutor_dist_image_height) - getPaddingTop() - getPaddingBottom();
            int paddingLeft  = TrendLayout.paddingLeft;
            int paddingTop = TrendLayout.paddingTop;
            int paddingRight = TrendLayout.paddingRight;
            int paddingBottom = TrendLayout.paddingBottom;
            Context context = getContext();
            int meScore = Math.round(me);
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            totalBitmap = Bitmap.createBitmap(width, height, config);
            Canvas canvas = new Canvas(totalBitmap);
            Paint paint = this.paint;
            // draw total curve
            int bg = ThemeUtils.processColor(context, TutorResources.color.tutor_report_dist_total);
            int fg = ThemeUtils.processColor(context, TutorResources.color.tutor_report_dist_me);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(bg);

            canvas.save();
            int backgroundWidth = width - TrendLayout.paddingLeft - TrendLayout.paddingRight;
            int backgroundHeight = height - TrendLayout.paddingTop - TrendLayout.paddingBottom;

            canvas.translate(paddingLeft, paddingTop);
            float dx = backgroundWidth;
            // Vertical pixels per score point. For example, 200 px of height over a full mark of
            // 100 gives 2 px, so score i sits at y = (100 - i) * 2, with the full mark at the top
            // and 0 at the bottom.
            float iStep = (float) backgroundHeight / maxScore;

            Path path = new Path();
            float[] data = TrendLayout.normalDistribution(maxScore, mean, std);
            float totalLen = TrendLayout.maxValue(data);
            // The density values are scaled so the curve's peak spans 80% of the plot width. For
            // example, a 500 px width and a peak of 0.04 give zoom 10000, which puts the peak at
            // 400 px.
            float zoom = 0.8F * dx / totalLen;
            TrendLayout.scale(data, zoom);
            // The path starts at the bottom-left, follows the curve with x as the scaled density
            // for each score 0..maxScore, and returns to the top-left. This closes the filled area
            // between the left axis and the curve, so data must hold at least maxScore + 1
            // entries.
            path.moveTo(0, backgroundHeight); // 左下角
            float max = maxScore;
            for (int i = 0; i <= maxScore; i += 1) {
                path.lineTo(data[i], (max - i) * iStep);
            }
            path.lineTo(0, 0); // 左上角
            canvas.drawPath(path, paint);
            canvas.restore();
            // end draw total

            if (meScore >= 0) {
                // draw me cover
                meBitmap = Bitmap.createBitmap(width, height, config);
                Canvas meCanvas = new Canvas(meBitmap);
                meCanvas.save();
                meCanvas.translate(paddingLeft, paddingTop);
                paint.setColor(fg);
                path.reset();
                path.moveTo(0, backgroundHeight); // 左下角
                // The loop stops after i equals meScore, and the final lineTo returns to the axis
                // at the user's height. This fills only the region from score 0 up to the user's
                // score.
                for (int i = 0; i <= maxScore; i += 1) {
                    if (i > meScore) {
                        break;
                    }
                    path.lineTo(data[i], (max - i) * iStep);
                }
                path.lineTo(0, (max - meScore) * iStep);
                meCanvas.drawPath(path, paint);
                meCanvas.restore();
            }

            // draw me bg

            if (meScore < 0) {
                meX = -1;
                meY = -1;
            } else {
                meX = paddingLeft + data[meScore];
                meY = paddingTop + (max - meScore) * iStep;

                // Because max is a float, this is float division. For example, 95 of 100 gives
                // 0.95, so the high badge is used and raised by half its height; otherwise the
                // badge is raised by its full height so its bottom rests on the curve point.
                boolean high = (meScore / max) > 0.9f;
                int resId = high ? TutorResources.drawable.tutor_dist_bg_me_high : TutorResources.drawable.tutor_dist_bg_me;
                int processedId = ThemeUtils.processDrawableResId(getContext(), resId);
                meBadgeBitmap = BitmapFactory.decodeResource(getResources(), processedId);
                if (high) {
                    meY -= meBadgeBitmap.getHeight() / 2;
                } else {
                    meY -= meBadgeBitmap.getHeight();
                }

                // The reveal height at which the badge appears: the distance from the bottom of
                // the view to the user's score line. For example, a bottom padding of 10, a score
                // of 60 and 2 px per point give 130 px.
                targetY = paddingBottom + meScore * iStep;
                slotWidth = TrendLayout.computeSlot(targetY);
                delay = TrendLayout.computeDelay(slotWidth, targetY);
                new StringBuilder().append("slot is ").append(slotWidth).append(" delay is ").append(delay);
            }

            invalidate();
        }
    }

    @Override
    public boolean isThemeEnable() {
        return ThemeUtils.isThemeEnable(getContext());
    }

    @Override
    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void startMagic() {
        // Consumes the pending report, so needMagic turns false afterwards. The curve itself
        // appears only once totalBitmap exists, and applyTheme builds it only when report is
        // non-null.
        report = pendingReport;
        pendingReport = null;
        animProgress = 0;
        invalidate();
    }

    @Override
    public boolean needMagic() {
        return pendingReport != null;
    }

    @Override
    public int showMagicEarly() {
        return 0;
    }

}
