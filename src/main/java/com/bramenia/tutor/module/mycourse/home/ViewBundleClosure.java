/*
 * AspectJ around-advice closure that replays HomeAspect.bindView from the state array captured at
 * construction.
 */
package com.bramenia.tutor.module.mycourse.home;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewBundleClosure extends AroundClosure {public ViewBundleClosure(Object[] args) { super(args); }
    
    @Override
    public java.lang.Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The slots are read as aspect, View, Bundle and join point. run declares Throwable, so
        // errors from bindView reach the advice directly.
        HomeAspect.bindView((HomeAspect) state[0],(View) state[1],(Bundle) state[2],(JoinPoint)state[3]);
        return null;
    }
}
