/*
 * AspectJ around-advice closure that replays HomeAspect.restoreBundle from the captured state
 * array.
 */
package com.bramenia.tutor.module.mycourse.home;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RestoreBundleClosure extends AroundClosure {public RestoreBundleClosure(Object[] args) { super(args); }
    
    @Override
    public java.lang.Object run(Object[] args) {
        Object[] state = this.state;
        // The slots are the aspect, an Android Bundle and the join point; the Bundle is passed on
        // as is.
        HomeAspect.restoreBundle((HomeAspect) state[0],(Bundle) state[1],(JoinPoint)state[2]);
        return null;
    }
}
