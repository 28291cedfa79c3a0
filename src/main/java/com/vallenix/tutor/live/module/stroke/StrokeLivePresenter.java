/*
 * Live presenter that, after caching an incoming page stroke list, clears and redraws that page
 * right away when its strokes are shown.
 */
package com.vallenix.tutor.live.module.stroke;

import com.vallenix.tutor.live.engine.common.userdata.StrokeInfo;

public class StrokeLivePresenter extends StrokePresenter {

    @Override
    protected void onStrokeInfo(StrokeInfo strokeInfo) {
        super.onStrokeInfo(strokeInfo);
        if (shouldShowCurrentStroke(strokeInfo.getPageId())) {
            applyPageStrokes(strokeInfo.getPageId());
        }
    }
}
