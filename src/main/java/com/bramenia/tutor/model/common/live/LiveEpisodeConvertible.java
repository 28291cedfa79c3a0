package com.bramenia.tutor.model.common.live;

/**
 * 可以转化为 LiveEpisode 的类型接口
 */
public interface LiveEpisodeConvertible
{
    /**
     * Returns the live-episode form of this object; each implementing type decides which of its
     * fields it fills.
     */
    LiveEpisode toLiveEpisode();
}
