/*
 * Lets AspectJ around advice proceed into MediaControllerView.viewAroundBody, passing on anything
 * the body throws.
 */
package com.bramenia.tutor.module.video.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ControllerViewClosure extends AroundClosure {
public Object run(Object[] ar) throws Throwable {
Object[] state = this.state;
{
MediaControllerView controller = (MediaControllerView) state[0];
// State order is controller, the Android View argument, join point; run returns null.
MediaControllerView.viewAroundBody(controller, (View) state[1], (JoinPoint) state[2]);
}
return null;
}

    public ControllerViewClosure(Object[] args) {
        super(args);
    }
}
