/*
 * Carries a callback instance, its MediaInfo and the join point so the around advice can forward
 * them to notifyMediaInfo.
 */
package com.vallenix.tutor.live.engine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnMediaInfoClosure extends AroundClosure {
    public OnMediaInfoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The indices match the array built in onMediaInfoReady; run yields null.
        ReplayEngineCallbackImpl.notifyMediaInfo((ReplayEngineCallbackImpl) state[0], (MediaInfo) state[1], (JoinPoint) state[2]);
        return null;
    }
}
