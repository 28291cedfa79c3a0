/*
 * Click handler that toggles the difficulty display in a QuickReportHeader. When expanding, it
 * plays the show animation on the bar and slides the marker to a right margin derived from where
 * the report's difficulty falls in its "min,max" interval. When collapsing, it plays the hide
 * animation and slides the marker back to margin 0. Every click disables the marker, and
 * animateTo's end listener enables it again.
 */
package com.vallenix.tutor.legacy.question.ui.report;

import android.view.View;
import android.view.animation.Animation;

import com.vallenix.tutor.legacy.question.data.report.ExerciseReport;

public final class QuickReportHeaderClosure implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // The interval is parsed on every click; its first two comma-separated parts are read as
        // min and max.
        String[] difficulties = report.getDifficultyInterval().split(",");
        // Bar width is copied into the marker each click so margins follow the current layout.
        header.difficultyView.setDiffcultyBarlength(header.difficultyBar.getWidth());
        if (!header.expanded) {
            header.difficultyBar.startAnimation(showAnim);
            final double minDifficulty = Double.valueOf(difficulties[0]);
            final double maxDifficulty = Double.valueOf(difficulties[1]);
            final double difficulty = report.getDifficulty();
            // Positioning is skipped when the interval is empty or reversed.
            if (!(maxDifficulty <= minDifficulty)) {
                final double diffcultyRange = maxDifficulty - minDifficulty;
                final int marginLeftRight = (int) (Math.round(header.difficultyView.barRatio
                        * header.difficultyView.barLength));
                final int valueBgWidth = header.difficultyView.valueBackground.getWidth();
                // With bar 500, ratio 0.1 and a 60 px value background, the margin is 50 and the
                // travel range is 500 - 100 - 60 = 340.
                final int rangeSize = header.difficultyView.barLength - marginLeftRight * 2 - valueBgWidth;
                if (difficulty >= maxDifficulty) {
                    header.difficultyView.animateTo(marginLeftRight);
                } else if (difficulty <= minDifficulty) {
                    header.difficultyView.animateTo(marginLeftRight + rangeSize);
                } else {
                    // Higher difficulty gives a smaller right margin, so the marker sits further
                    // right. With min 1, max 5 and difficulty 2, the ratio is 0.75 and the
                    // position is 50 + 255 = 305. At or above max the position is 50, and at or
                    // below min it is 390.
                    double relativeRatio = (maxDifficulty - difficulty) / diffcultyRange;
                    int position = (int) (marginLeftRight + relativeRatio * rangeSize);
                    header.difficultyView.animateTo(position);
                }
            }
            header.difficultyView.setEnabled(false);
            header.expanded = true;
        } else {
            header.difficultyBar.startAnimation(hideAnim);
            header.difficultyView.animateTo(0);
            header.difficultyView.setEnabled(false);
            header.expanded = false;
        }
    }

    public QuickReportHeaderClosure(QuickReportHeader hd, ExerciseReport r, Animation showAnim1, Animation hideAnim1) {
        header = hd;
        report = r;
        showAnim = showAnim1;
        hideAnim = hideAnim1;
    }

    final QuickReportHeader header;

    final Animation showAnim;

    final Animation hideAnim;

    final ExerciseReport report;
}
