/*
 * Per-frame widths, heights and counts, plus total size, offset and a size computed from the
 * viewport.
 */
package com.vallenix.tutor.engine.agent.layout;

public interface LayoutMetrics {

    int getWidthFor(int frameNumber);

    int getHeightFor(int frameNumber);

    int getCount();

    int getCountFor(int frameNumber);

    int getTotalSize();

    int computeSize(int viewportSize, int frameNumber);

    int getOffset();

}
