/*
 * Callbacks for measuring a view under a measure spec and computing one frame's span within the
 * viewport.
 */
package com.vallenix.tutor.engine.agent.layout;

import android.view.View;

/**
 * 触发view度量的一些回调
 */
public interface ViewMeasurer {

    int measureView(int measureSpec, int viewportSize, View view);

    // 测量一定measurespec下一个frame的width或者height
    int computeSpan(int viewportSize, int frameNumber);

}
