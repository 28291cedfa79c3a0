/*
 * AspectJ around-advice closure that replays HomeAspect.openIntent from the captured state array.
 */
package com.bramenia.tutor.module.mycourse.home;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenIntentClosure extends AroundClosure {public OpenIntentClosure(Object[] args) { super(args); }
    
    @Override
    public java.lang.Object run(Object[] args) {
        Object[] state = this.state;
        // The slots are read as aspect, Android Context, Intent and join point, in that order; run
        // then returns null.
        HomeAspect.openIntent((HomeAspect) state[0],(Context) state[1],(Intent) state[2],(JoinPoint)state[3]);
        return null;
    }
}
