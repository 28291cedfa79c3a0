/*
 * AspectJ around-closure for the storage check. It unboxes the long in state slot 1 and passes it,
 * with the fragment and join point, to hasEnoughStorage.
 */
package com.bramenia.tutor.module.video;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FullscreenDownloadCheckClosure extends AroundClosure {

    public FullscreenDownloadCheckClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        FullscreenVideoPlayFragment aThis = (FullscreenVideoPlayFragment) state[0];
        boolean ret = FullscreenVideoPlayFragment.hasEnoughStorage(aThis, org.aspectj.runtime.internal.Conversions.longValue(state[1]),
                (org.aspectj.lang.JoinPoint) state[2]);
        // Boxed again because AroundClosure.run must return an Object, and the advice hands this
        // value back as the check's result.
        return Conversions.booleanObject(ret);
    }

}
