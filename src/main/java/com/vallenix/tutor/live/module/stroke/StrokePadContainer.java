/*
 * Holds the stroke pads behind one StrokeView. Two canvases, built from view stubs in the root,
 * are keyed by stroke id, and one of them is the current pad. Calls that carry a stroke id go to
 * that pad. Header, points, input switching and the mask view act on the current pad, which
 * selectPad changes.
 */
package com.vallenix.tutor.live.module.stroke;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.data.stroke.IStroke;
import com.vallenix.tutor.live.data.stroke.StrokeHeader;
import com.vallenix.tutor.live.data.stroke.WidthPointChunk;
import com.vallenix.tutor.live.module.stroke.widget.StrokePadController;
import com.vallenix.tutor.live.tutorial.StrokeCanvas;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class StrokePadContainer implements StrokeContract.StrokeView {
    /**
     * Set to pad 1001 at construction. An id with no registered pad leaves it null, and setHeader
     * and addPoints then do nothing.
     */
    private StrokeCanvas currentPad;
    private SparseArray<StrokeCanvas> pads = new SparseArray<>();

    @Override
    public StrokeContract.StrokeView selectPad(int strokeId) {
        return setCurrentPad(strokeId);
    }

    public StrokePadContainer(View root) {
        initStrokePad(root);
    }

    @Override
    public void setPadVisible(boolean visible) {
        // Switches input on the current pad only, not on every pad.
        currentPad.setInputEnabled(visible);
    }

    @Override
    public void clear(int strokeId) {
        getPad(strokeId).clear();
    }

    @Override
    public void addStroke(int strokeId, IStroke stroke) {
        getPad(strokeId).addStroke(stroke);
    }

    @Override
    public void setStrokes(int strokeId, List<IStroke> strokes) {
        // Adds the given strokes on top of what the pad already shows; a caller that wants them
        // replaced clears the pad first.
        getPad(strokeId).addStrokes(strokes);
    }

    @Override
    public void setHeader(StrokeHeader header) {
        if (currentPad != null) {
            currentPad.setHeader(header);
        }
    }

    @Override
    public void addPoints(WidthPointChunk chunk) {
        if (currentPad != null) {
            currentPad.addPoints(chunk);
        }
    }

    public StrokePadContainer setCurrentPad(int strokeId) {
        currentPad = pads.get(strokeId);
        return this;
    }

    @Override
    @Nullable
    public View getMaskView() {
        return currentPad.getMaskView();
    }

    @Override
    public void release() {
    }

    @Override
    public void finish() {
    }

    // 1001 is the default stroke pad, 1002 the video stroke pad.
    private void initStrokePad(final View root) {
        // Both pads are registered before 1001 is selected, because setCurrentPad reads the map.
        putPad(1001, createStrokePad(root));
        putPad(1002, createVideoStrokePad(root));
        setCurrentPad(1001);
    }

    /**
     * Protected so that a subclass can supply another canvas for the default pad.
     */
    protected StrokeCanvas createStrokePad(final View root) {
        return new StrokePadController((ViewStub) root.findViewById(R.id.live_stroke_pad_view_stub));
    }

    private StrokeCanvas createVideoStrokePad(final View root) {
        return new StrokePadController((ViewStub) root.findViewById(R.id.live_video_stroke_pad_view_stub));
    }

    private void putPad(int strokeId, StrokeCanvas strokeCanvas) {
        pads.put(strokeId, strokeCanvas);
    }

    protected StrokeCanvas getPad(int strokeId) {
        return pads.get(strokeId);
    }
}
