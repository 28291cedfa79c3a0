package com.vallenix.tutor.live.ui;

/**
 * Callback for replay speed and seek changes, such as those from swipe gestures.
 */
public interface IReplayCallback {
    void onSpeedChanged(final float speed);
    void onTimeSeek(final long time);

    /**
     * @param speed 播放速度
     * @param seekOffset 进度拖动的偏移量
     */
    void onSpeedAndOffsetChanged(final float speed, final float seekOffset);

}
