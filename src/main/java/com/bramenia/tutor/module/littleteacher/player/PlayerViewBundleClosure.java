/*
 * Lets AspectJ around-advice proceed into BaseVideoPlayerFragment.onViewCreatedAdvice with a
 * stored fragment, an Android View, a Bundle and a join point.
 */
package com.bramenia.tutor.module.littleteacher.player;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerViewBundleClosure extends AroundClosure {
    public PlayerViewBundleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _AJC_Args) throws Throwable {
        Object[] _state = (Object[]) this.state;
        // Slot order is fragment, View, Bundle, JoinPoint; a null Bundle passes the cast, and
        // exceptions from the call propagate.
        BaseVideoPlayerFragment.onViewCreatedAdvice((BaseVideoPlayerFragment) _state[0], (View) _state[1], (Bundle) _state[2], (JoinPoint) _state[3]);
        return null;
    }
}
