/*
 * Represents one user mark on the replay progress strip, drawn as a small selectable icon.
 * attachTo must store a ProgressStrip before ensureView runs, because createIcon takes its Context
 * from the strip and places the icon at the mark's share of the total duration. Tapping an
 * unselected icon selects it and hands the point to the callback. updatePosition activates icons
 * left of the playhead.
 */
package com.vallenix.tutor.live.module.mark;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.interfaces.callback.DataCallback;
import com.vallenix.tutor.live.common.util.ViewHitUtils;
import com.vallenix.tutor.live.data.mark.BaseReplayMarkInfo;
import com.vallenix.tutor.live.module.mark.MarkItem.MarkItemContainer;
import com.vallenix.tutor.live.ui.ProgressStrip;
import com.bramenia.android.common.util.ScreenUtils;

/**
 * 回放的标记项
 *
 */
public class ReplayMarkPoint implements MarkItem{
    private BaseReplayMarkInfo info;
    private DataCallback<ReplayMarkPoint> callback;
    private long totalTime;
    private float progressRatio;
    private ImageView icon;
    private ProgressStrip strip;
    /**
     * Square icon side: 15dp, converted to pixels once at class load.
     */
    private final static int MARK_SIZE = ScreenUtils.dpToPx(15f);

    public ReplayMarkPoint(BaseReplayMarkInfo info, long totalTime, DataCallback<ReplayMarkPoint> callback) {
        this.info = info;
        this.totalTime = totalTime;
        this.callback = callback;
    }

    @Override
    public void ensureView() {
        if (icon == null) {
            createIcon();
        }
    }

    @Override
    public void attachTo(MarkItemContainer container) {
        // Other container types are ignored and leave strip unset.
        if (container instanceof ProgressStrip) {
            strip = (ProgressStrip) container;
        }
    }

    @Override
    public boolean hitTest(int x, int y) {
        if (icon != null) {
            return ViewHitUtils.isPointInView(icon, x, y);
        }
        return false;
    }

    public void removeFromStrip() {
        // Does nothing until both attachTo and ensureView have run; otherwise it also unregisters
        // this item as a strip mark listener.
        if (strip != null && icon != null) {
            strip.removeView(icon);
            strip.postInvalidate();
            strip.removeMarkListener(this);
        }
    }

    @Override
    public void updatePosition(int position, boolean isAfterPlayHeadNpt) {
        if (icon != null) {
            // Despite its name, this is the icon's horizontal center; for example, left 100 and
            // right 130 give 115, and the icon turns activated once position passes it.
            int leftMargin = (icon.getLeft() + icon.getRight()) / 2;
            icon.setActivated(leftMargin < position);
            icon.invalidate();
        }

    }

    public BaseReplayMarkInfo getInfo() {
        return info;
    }

    /**
     * Requires ensureView to have run; returns the icon's top-center in window pixels, lifted by
     * 3dp.
     */
    public int[] getCenterInWindow() {
        int[] markPointPos = new int[2];
        icon.getLocationInWindow(markPointPos);
        markPointPos[0] += icon.getMeasuredWidth()/2;
        markPointPos[1] -= ScreenUtils.dpToPx(3f);
        return markPointPos;
    }

    public void setSelected(boolean selected) {
        if (icon != null) {
            icon.setSelected(selected);
            strip.postInvalidate();
        }
    }

    private void createIcon() {
        icon = new ImageView(strip.getContext());
        icon.setImageResource(LiveResources.DrawableRes.live_selector_mark_point);
        icon.setScaleType(ImageView.ScaleType.CENTER);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(MARK_SIZE, MARK_SIZE);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        iconParams.setMargins(computeLeftMargin(), 0, 0, 0);

        icon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches on an already selected icon are consumed without effect, so the callback
                // fires once per selection.
                if (ReplayMarkPoint.this.icon.isSelected()) {
                    return true;
                }
                // Only the release selects; returning true for every event keeps the whole gesture
                // on this icon.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setSelected(true);
                    if (callback != null) {
                        callback.accept(ReplayMarkPoint.this);
                    }
                }
                return true;
            }
        });

        strip.addView(icon, iconParams);
        strip.postInvalidate();
    }

    private int computeLeftMargin() {
        // Mark time over duration gives the strip fraction; for example, npt 30000 of 120000 is
        // 0.25. A totalTime of 0 gives Infinity or NaN in float math.
        progressRatio = info.getNpt() * 1f / totalTime;
        return strip.percentToPosition(progressRatio);
    }

}
