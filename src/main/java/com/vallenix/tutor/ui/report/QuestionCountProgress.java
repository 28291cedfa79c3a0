/*
 * Draws one horizontal bar per report, each as wide as that report's answer count is a share of
 * totalCount, inside the view's padding. applyTheme sets the themed background and requests a
 * redraw. onDraw draws nothing while the reports array is empty or totalCount is not positive.
 */
package com.vallenix.tutor.ui.report;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.tutorcommon.theme.IThemable;
import com.vallenix.android.tutorcommon.theme.ThemePlugin;
import com.vallenix.android.tutorcommon.theme.ThemeUtils;
import com.vallenix.android.tutorcommon.util.CollectionUtils;
import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.data.zensazo.sikao.ProgressReport;

public class QuestionCountProgress extends View implements IThemable {
    private int totalCount;
    private ProgressReport[] reports;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QuestionCountProgress(Context context) {
        super(context);
    }

    public QuestionCountProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionCountProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (CollectionUtils.isEmpty(reports) || totalCount <= 0) {
            return;
        }

        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getHeight() - top - getPaddingBottom();
        int totalWidth = getWidth() - left - getPaddingRight();

        for (ProgressReport report : reports) {
            // The cast to double keeps the ratio from collapsing to 0 under integer division. For
            // example, 30 answers of 120 in a 400 px content width with 16 px left padding gives
            // 0.25 * 400 = 100, so right = 116.
            int right = ((int) ((double) report.getAnswerCount() / totalCount * totalWidth) + left);

            // Every bar uses the same color and starts at the same left edge, so the rectangles
            // overlap and the widest one sets the visible extent.
            paint.setColor(ThemeUtils.processColor(getContext(), TutorResources.color.tutor_white));
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    @Override
    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    @Override
    public void applyTheme() {
        int totalCount = this.totalCount;
        ProgressReport[] reports = this.reports;
        this.totalCount = totalCount;
        this.reports = reports;

        // The background color goes through the theme plugin, and invalidate() then makes onDraw
        // repaint the bars over it.
        getThemePlugin().applyBackgroundColor(this, TutorResources.color.tutor_white);

        invalidate();
    }

    @Override
    public boolean isThemeEnable() {
        // Returns true unconditionally, unlike the sibling views that ask ThemeUtils per context.
        return true;
    }
}
