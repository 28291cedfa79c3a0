/*
 * Tracks a text selection between two handles, draws those handles on a canvas and shows a
 * floating popup window for copying or toggling highlights. drawSelection paints each handle whose
 * uid matches the view being drawn. Unless a handle is being dragged, it then calls showPopupMenu,
 * which positions the popup through PopupLayoutHelper and adds or updates it in the WindowManager.
 * selectNearHandle picks which handle a position grabs, and the adjustSelection methods move the
 * selection ends. The popup listener merges or removes entries in highlightAreas and broadcasts
 * the change through UbbRegistry. The state field gates all of this: INIT draws nothing, the two
 * drag states suppress the popup, and HIGH_LIGHT swaps the popup's views.
 */
package com.zensazo.android.common.ubb.popup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.zensazo.android.common.app.util.DimenUtils;
import com.zensazo.android.common.app.util.LogUtils;
import com.zensazo.android.common.theme.ThemePlugin;
import com.zensazo.android.common.ubb.UbbResources;
import com.zensazo.android.common.ubb.UbbRegistry;
import com.zensazo.android.common.ubb.data.UbbPosition;
import com.zensazo.android.common.ubb.data.annotation.HighlightArea;
import com.zensazo.android.common.ubb.data.annotation.HighlightAreas;
import com.zensazo.android.common.ubb.helper.HighlightColorHelper;

import java.util.ArrayList;
import java.util.List;

public final class UbbSelectHandler extends BasePopupHandler<UbbSelectPopup> {
    // 内部状态标记
    public enum SelectHandlerState {
        /**
         * While INIT, drawSelection draws nothing and selectNearHandle returns false.
         */
        INIT,
        UP_SELECTED,
        DOWN_SELECTED,
        COPY,
        HIGH_LIGHT
    }

    public enum HighlightColor {
        BLUE(0),
        GREEN(1),
        PINK(2),
        ;

        private final int value;

        private HighlightColor(int i) {
            this.value = i;
        }

        public int value() {
            return value;
        }

        /**
         * Maps a color value to a packed color int, with a separate constant for the DAY theme and
         * for every other theme. The default label sits before case 0 and falls through into it,
         * so any value other than 1 or 2 gets the blue colors.
         */
        public static int getHighlightColor(int ubbUid) {
            boolean dayTheme = ThemePlugin.getInstance().currentTheme == ThemePlugin.THEME.DAY;
            int res;
            switch (ubbUid) {
                case 1: // GREEN
                    res = dayTheme ? 1717108138 : 859689834;
                    break;
                case 2: // PINK
                    res = dayTheme ? 1727962069 : 871314863;
                    break;
                default:
                case 0: // BLUE
                    res = dayTheme ? 1715788029 : 857777898;
                    break;
            }
            return res;
        }
    }

    public interface SelectCallback {
    }

    /**
     * Radius of the round knob drawn at each handle.
     */
    private final static float circleRadius = DimenUtils.getDimensionPixelSize(
            UbbResources.Dimen.ytkubb_paint_circle_radius);
    /**
     * Sixty dp converted to pixels, plus one pixel.
     */
    static final int popupHeight = DimenUtils.dpToPx(60.0F) + 1;
    static final int popupContainerWidth = DimenUtils.getDimensionPixelSize(
            UbbResources.Dimen.ytkubb_select_popup_color_container_width);

    private Paint fillPaint;
    private Paint strokePaint;
    private Path path;

    /**
     * A non-null callback puts the popup in copy mode: isCopyMode returns true, the label reads as
     * a copy action and the Copy click moves to COPY.
     */
    public SelectCallback callback;
    public SelectHandlerState state = SelectHandlerState.INIT;
    /**
     * May be null; showPopupMenu and getSelectedArea check for that, but addHighlight,
     * removeHighlight and selectArea read it directly, so it must be set before those run.
     */
    public HighlightAreas highlightAreas;

    /**
     * Stays -1 until selectArea finds an area at the index it is given.
     */
    private int selectedIndex = -1;

    private UbbSelectPopup.Listener popupListener =
            new UbbSelectPopup.Listener() {
                @Override
                public boolean isCopyMode() {
                    return callback != null;
                }

                @Override
                public void onCopyClick(View view) {
                    if (callback != null) {
                        setState(SelectHandlerState.COPY);
                    }
                    hidePopup();
                }

                @Override
                public void onHighlightClick(View view) {
                    // The new area is stored and announced before the state changes, so the popup
                    // switches to its highlight view only after the data has been updated.
                    addHighlight();
                    notifyHighlightChanged();
                    setState(SelectHandlerState.HIGH_LIGHT);
                    hidePopup();
                }

                @Override
                public void onCancelHighlightClick(View view) {
                    // The state is left unchanged here, unlike in the highlight branch.
                    removeHighlight();
                    notifyHighlightChanged();
                    hidePopup();

                }

                @Override
                public void onColorClick(View view) {
                }

                @Override
                public void onExpandClick(View view) {
                }
            };

    /**
     * Of these callbacks, only a drawer change does anything.
     */
    private PopupLayoutHelper.PopupPositionListener handlerListener =
            new PopupLayoutHelper.PopupPositionListener() {
                @Override
                public void onVisibilityChanged(BasePopupView popup) {
                }

                @Override
                public void onHeightChanged(BasePopupView popup) {
                }

                @Override
                public void onRTLChanged(BasePopupView popup) {
                }

                @Override
                public void onDrawerChanged(final BasePopupView popup) {
                    // Posting defers the re-layout to the view's message queue, so it runs after
                    // the current layout work rather than inside it.
                    popup.post(new Runnable() {
                        @Override
                        public void run() {
                            showPopupMenu();
                        }
                    });
                }
            };

    /**
     * Creates the popup view and its layout helper and connects each to this handler's listeners.
     */
    UbbSelectHandler(Context context) {
        super(context);

        popupView = new UbbSelectPopup(this.context);
        popupView.listener = popupListener;

        layoutHelper = new PopupLayoutHelper(this.context);
        layoutHelper.listener = handlerListener;
    }

    // 删除包含当前选区的高亮，保留其余部分
    private void removeHighlight() {
        // Finds the first area that covers the whole selection, removes it and adds back what
        // minus returns. If no area covers the selection, the list is left unchanged.
        HighlightArea selectedArea = null;
        for (HighlightArea area : highlightAreas.getHighlightAreaList()) {
            if (overlapsSelection(area)) {
                selectedArea = area;
                break;
            }
        }
        if (selectedArea != null) {
            highlightAreas.delete(selectedArea);
            highlightAreas.add(selectedArea.minus(this));
        }
    }

    // 按当前选区添加高亮，并合并相交的高亮
    private void addHighlight() {
        // The handles are copied so the stored area does not move when the handles are dragged
        // later.
        HighlightArea newArea = new HighlightArea(startHandle.copy(), endHandle.copy(),
                HighlightColorHelper.getInstance().getCurrentColor());
        List<HighlightArea> mergedAreas = new ArrayList<>();
        for (HighlightArea area : highlightAreas.getHighlightAreaList()) {
            // An area lying inside the selection is absorbed. An area that contains the new start
            // or end widens the new area to that area's outer bound and is absorbed too. Areas
            // that only touch neither end are kept.
            if (!startHandle.isAfter(area.getUpUbbPosition())
                    && !area.getDownUbbPosition().isAfter(endHandle)) {
                mergedAreas.add(area);
            }
            else if (area.contain(newArea.getUpUbbPosition())) {
                newArea.setUpUbbPosition(area.getUpUbbPosition().copy());
                mergedAreas.add(area);
            }
            else if (area.contain(newArea.getDownUbbPosition())) {
                newArea.setDownUbbPosition(area.getDownUbbPosition().copy());
                mergedAreas.add(area);
            }
        }
        int color;
        if (mergedAreas.size() == 0) {
            color = HighlightColorHelper.getInstance().getCurrentColor();
        }
        else {
            // This starting color is replaced in the loop below by the longest merged area. It
            // only survives when no merged area has a length above zero.
            color = mergedAreas.get(0).getHighlightColorIntValue();
        }
        // 颜色取最长的被合并高亮
        int minStart = 0;
        int maxLength = 0;
        for (int i = 0; i < mergedAreas.size(); i++) {
            HighlightArea area = mergedAreas.get(i);
            // A longer area wins, and a tie goes to the one starting earlier. Example: lengths 4
            // at index 30 and then 4 at index 12; the first sets maxLength 4 and minStart 30, then
            // the second ties and 12 < 30, so its color is used.
            if (area.getLength() > maxLength || area.getLength() == maxLength
                    && area.getUpUbbPosition().getIndex() < minStart) {
                color = area.getHighlightColorIntValue();
                maxLength = area.getLength();
                minStart = area.getUpUbbPosition().getIndex();
            }
        }
        // The absorbed areas are deleted before the merged one is added, so no overlapping entries
        // remain.
        highlightAreas.delete(mergedAreas);
        newArea.setColor(color);
        highlightAreas.add(newArea);
    }

    private static void notifyHighlightChanged() {
        // Broadcasts the change through the shared registry with no payload.
        UbbRegistry.getInstance().sendEvent("highlight.ubbview", null);
    }

    public void setState(SelectHandlerState state) {
        this.state = state;
        UbbSelectPopup popup = popupView;
        // HIGH_LIGHT shows the highlight view; every other state shows the normal view.
        if (state == SelectHandlerState.HIGH_LIGHT) {
            popup.normalView.setVisibility(View.GONE);
            popup.highlightView.setVisibility(View.VISIBLE);
        }
        else {
            popup.normalView.setVisibility(View.VISIBLE);
            popup.highlightView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initPaints() {
        super.initPaints();

        path = new Path();
        strokePaint = new Paint();
        strokePaint.setColor(
                context.getResources().getColor(
                        UbbResources.Color.ytkubb_paint_selector));
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(
                DimenUtils.getDimensionPixelSize(UbbResources.Dimen.ytkubb_paint_stroke_width));

        fillPaint = new Paint();
        fillPaint.setColor(
                context.getResources().getColor(
                        UbbResources.Color.ytkubb_paint_selector));
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void initLayoutParams() {
        windowManager = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // Top-left gravity makes the x and y that PopupLayoutHelper writes into these params
        // absolute window offsets. The flags pass touches outside the popup to the windows behind
        // it and keep the popup from taking key focus.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = UbbSelectPopup.HEIGHT;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.format = PixelFormat.TRANSPARENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }

    /**
     * True when the area covers the whole selection: it starts at or before the start handle and
     * ends at or after the end handle. Example: an area over 5..20 covers a selection of 8..12,
     * but not one of 3..12.
     */
    private boolean overlapsSelection(HighlightArea highlightArea) {
        return !highlightArea.getUpUbbPosition().isAfter(startHandle)
                && !endHandle.isAfter(highlightArea.getDownUbbPosition());
    }

    // 绘制选区Handle的动作
    public void drawSelection(Canvas canvas, int uid) {
        if (!isInitState()) {
            // In HIGH_LIGHT the handles are hidden and only the popup is refreshed.
            if (state == SelectHandlerState.HIGH_LIGHT) {
                showPopupMenu();
            }
            else {
                float bundleX, bundleY;
                if (startHandle.uid == uid) {
                    bundleX = startHandle.getX();
                    bundleY = startHandle.y;
                    if (!handlesHidden) {
                        canvas.drawCircle(bundleX, bundleY, circleRadius, fillPaint);
                        path.reset();
                        path.moveTo(bundleX, bundleY + circleRadius);
                        path.lineTo(bundleX, bundleY + startHandle.lineHeight);
                        canvas.drawPath(path, strokePaint);
                    }
                }

                if (endHandle.uid == uid) {
                    bundleX = endHandle.getX();
                    bundleY = endHandle.y;
                    if (!handlesHidden) {
                        path.reset();
                        path.moveTo(bundleX, bundleY);
                        path.lineTo(bundleX, bundleY + endHandle.lineHeight - circleRadius);
                        canvas.drawPath(path, strokePaint);
                        canvas.drawCircle(bundleX, bundleY + endHandle.lineHeight, circleRadius, fillPaint);
                    }
                }

                // While a handle is dragged the popup is not refreshed, so it does not jump around
                // under the finger.
                if (state == SelectHandlerState.UP_SELECTED || state == SelectHandlerState.DOWN_SELECTED) {
                    //nothing to do
                }
                else {
                    showPopupMenu();
                }

            }
        }
    }

    // 绘制Popup menu的动作
    private void showPopupMenu() {
        // A dismissed popup stays hidden even though every draw calls this method.
        if (popupDismissed) {
            return;
        }

        Pair<Float, Float> pair = layoutHelper.computePopupPosition(startHandle, endHandle);
        // A null position means the popup has nowhere to go, so it is hidden instead.
        if (pair != null) {
            // Recomputed on each call, so the label reflects whether any stored area currently
            // covers the selection.
            highlighted = false;
            if (highlightAreas != null) {
                for (HighlightArea area : highlightAreas
                        .getHighlightAreaList()) {
                    if (overlapsSelection(area)) {
                        highlighted = true;
                        break;
                    }
                }
            }

            UbbSelectPopup popup = popupView;
            boolean highlighted = this.highlighted;
            if (popup.listener.isCopyMode()) {
                popup.label.setText("复制到笔记");
            }
            else {
                popup.label.setText(highlighted ? "取消高亮" : "高亮");
            }

            Pair<Float, Float> adjustedPair = layoutHelper.adjustPopupPosition(pair);
            layoutHelper.updateLayoutParams(layoutParams, adjustedPair);
            layoutHelper.updatePopupView(popup, layoutParams, adjustedPair);

            // A view with a parent is already attached to the window manager and is only moved.
            // Otherwise it is added, and any exception from addView is logged and swallowed.
            if (popupView.getParent() != null) {
                windowManager.updateViewLayout(popupView, layoutParams);
            }
            else {
                try {
                    windowManager.addView(popupView, layoutParams);
                } catch (Exception e) {
                    LogUtils.error(this, "", e);
                }
            }
        }
        else {
            hidePopup();
        }
    }

    /**
     * Written by showPopupMenu; true when a stored highlight covers the current selection.
     */
    boolean highlighted;

    public StringBuilder[] getBuffers() {
        // Returns the popup's own array, so changes to it change the popup's buffers.
        return popupView.buffers;
    }

    public void setBuffers(StringBuilder[] buffers) {
        popupView.buffers = buffers;
    }

    @Nullable
    public HighlightArea getSelectedArea() {
        return highlightAreas == null ? null : highlightAreas.get(selectedIndex);
    }

    /**
     * The argument is used as an index into highlightAreas. When an area is found, its index is
     * recorded and both handles snap to its bounds; otherwise nothing changes.
     */
    public void selectArea(int uid) {
        HighlightArea highlightArea = highlightAreas.get(uid);
        if (highlightArea != null) {
            selectedIndex = uid;
            startHandle.set(highlightArea.getUpUbbPosition());
            endHandle.set(highlightArea.getDownUbbPosition());
        }
    }

    public void adjustSelectionStart(@NonNull UbbPosition upUbbPosition,
                                     @NonNull UbbPosition downUbbPosition) {
        // The start moves to the up position only when that position is still before the end
        // handle. Failing that, it moves to the down position if the end handle is not before it.
        // If neither holds, the start stays where it is, so the start never passes the end.
        if (endHandle.isAfter(upUbbPosition)) {
            startHandle.set(upUbbPosition);
        }
        else if (endHandle.isNotBefore(downUbbPosition)) {
            startHandle.set(downUbbPosition);
        }
    }

    public void adjustSelectionEnd(@NonNull UbbPosition upUbbPosition,
                               @NonNull UbbPosition downUbbPosition) {
        // Mirror of adjustSelectionStart: the end takes the up position if that is after the start
        // handle, else the down position if it is not before the start, and otherwise stays put.
        if (upUbbPosition.isAfter(startHandle)) {
            endHandle.set(upUbbPosition);
        }
        else if (downUbbPosition.isNotBefore(startHandle)) {
            endHandle.set(downUbbPosition);
        }
    }

    public boolean selectNearHandle(UbbPosition position) {
        boolean res;
        if (isInitState() || state == SelectHandlerState.HIGH_LIGHT
                || position.outOfBounds) {
            res = false;
        }
        else {
            // The start handle is measured from its top, where its knob is drawn; the end handle
            // is measured from the middle of its line.
            float d1 = distanceToHandle(position,
                    startHandle.getX(),
                    startHandle.offsetY + startHandle.y);
            float d2 = distanceToHandle(position,
                    endHandle.getX(),
                    endHandle.offsetY + endHandle.y + endHandle.lineHeight / 2);
            // Grab radius of √3 line heights. Example: a lineHeight of 40 gives about 69.3.
            float maxd1 = (float) Math.sqrt(3) * startHandle.lineHeight;
            float maxd2 = (float) Math.sqrt(3) * endHandle.lineHeight;

            if (d1 < maxd1 && d2 < maxd2) {
                // When both handles are in reach, the smaller distance relative to its own radius
                // wins. Example: d1 30 / 69.3 ≈ 0.43 and d2 20 / 69.3 ≈ 0.29 selects the end
                // handle. An exact tie also goes to the end handle.
                setState(d1 / maxd1 < d2 / maxd2
                        ? SelectHandlerState.UP_SELECTED
                        : SelectHandlerState.DOWN_SELECTED);
                res = true;
            }
            else if (d1 < maxd1) {
                setState(SelectHandlerState.UP_SELECTED);
                res = true;
            }
            else if (d2 < maxd2) {
                setState(SelectHandlerState.DOWN_SELECTED);
                res = true;
            }
            else {
                res = false;
            }
        }
        return res;
    }

    /**
     * Straight-line distance, using the position's offsetY plus y so it shares the handles'
     * vertical frame.
     */
    private static float distanceToHandle(UbbPosition position, float x, float y) {
        float px = position.getX();
        float py = position.offsetY + position.y;
        return (float) Math.sqrt((px - x) * (px - x) + (py - y) * (py - y));
    }

    @Override
    protected boolean isInitState() {
        return state == SelectHandlerState.INIT;
    }

    @Override
    void reset() {
        // Back in INIT, drawSelection draws nothing and selectNearHandle refuses every position.
        state = SelectHandlerState.INIT;
        super.reset();

    }
}
