/*
 * Marker interface that adds no members beyond PlayVideoContract.PlayVideoView.
 */
package com.bramenia.tutor.module.playvideo.aspect;

import com.bramenia.tutor.module.playvideo.aspect.trace.PlayVideoContract;

public interface VideoLogger extends PlayVideoContract.PlayVideoView {
}
