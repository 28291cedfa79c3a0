/*
 * Empty interface that only extends PlayVideoContract.PlayVideoPresenter2 and adds no members.
 */
package com.bramenia.tutor.module.playvideo.aspect;

import com.bramenia.tutor.module.playvideo.aspect.trace.PlayVideoContract;

public interface VideoTracker extends PlayVideoContract.PlayVideoPresenter2 {
}
