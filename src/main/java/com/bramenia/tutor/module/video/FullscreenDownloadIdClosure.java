/*
 * AspectJ around-closure that unboxes the download id from state slot 1. It runs the fragment's
 * checkDownloadStatusAdvice with that id, the fragment and the join point.
 */
package com.bramenia.tutor.module.video;

import org.aspectj.runtime.internal.AroundClosure;

public class FullscreenDownloadIdClosure extends AroundClosure {

    public FullscreenDownloadIdClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        FullscreenVideoPlayFragment aThis = (FullscreenVideoPlayFragment) state[0];
        FullscreenVideoPlayFragment.checkDownloadStatusAdvice(aThis, org.aspectj.runtime.internal.Conversions.longValue(state[1]),
                (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
