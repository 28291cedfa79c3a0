/*
 * A mark shown on a strip: lazily built, attached, hit-tested and restyled as playback moves.
 */
package com.vallenix.tutor.live.module.mark;

/**
 * 标记项接口
 *
 */
public interface MarkItem {
    interface MarkItemContainer {

    }

    void ensureView();

    void attachTo(MarkItemContainer container);

    boolean hitTest(int x, int y);

    void updatePosition(int npt, boolean isAfterPlayheadNpt);
}
