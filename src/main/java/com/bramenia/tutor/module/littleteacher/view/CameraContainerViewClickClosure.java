/*
 * Lets AspectJ around-advice proceed into CameraContainerView.SwitchClickListener.invokeOnClick
 * with a stored listener, a View and a join point.
 */
package com.bramenia.tutor.module.littleteacher.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraContainerViewClickClosure extends AroundClosure {
    public CameraContainerViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _AJC_Args) {
        Object[] _state = (Object[]) this.state;
        // Slot 0 is the SwitchClickListener, slot 1 the View and slot 2 the JoinPoint, and run
        // returns null once the call finishes.
        CameraContainerView.SwitchClickListener.invokeOnClick((CameraContainerView.SwitchClickListener) _state[0], (View) _state[1], (JoinPoint) _state[2]);
        return null;
    }
}
