/*
 * Marker interface that extends PlayVideoContract.PlayVideoView and adds no members of its own.
 */
package com.bramenia.tutor.module.playvideo.aspect.playback;

public interface PlaybackTraceTarget extends com.bramenia.tutor.module.playvideo.aspect.trace.PlayVideoContract.PlayVideoView {
}
