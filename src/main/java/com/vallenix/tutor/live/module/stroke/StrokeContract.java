/*
 * Defines the view side of the stroke presenters: one view type that combines drawing, mask and
 * pad operations, where an integer strokeId picks the pad each call acts on.
 */
package com.vallenix.tutor.live.module.stroke;

import com.vallenix.tutor.live.common.mvp.MvpView;
import com.vallenix.tutor.live.data.stroke.IStroke;
import com.vallenix.tutor.live.data.stroke.StrokeComposer;
import com.vallenix.tutor.live.module.capture.MaskViewProvider;

import java.util.List;

public interface StrokeContract {

    interface StrokeView extends MvpView, StrokeComposer, MaskViewProvider, StrokePadView {
    }

    interface StrokePadView {
        /**
         * Returns the view so that a call can be chained onto the chosen pad.
         */
        StrokeView selectPad(int strokeId);

        void clear(int strokeId);

        void addStroke(int strokeId, IStroke stroke);

        void setStrokes(int strokeId, List<IStroke> strokes);

        void setPadVisible(boolean visible);

    }
}
