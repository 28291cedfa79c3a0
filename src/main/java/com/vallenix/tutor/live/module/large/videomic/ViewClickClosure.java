/*
 * Carries an AspectJ around-advice call: run unpacks the stored state as the
 * MicButtonClickListener, the clicked View and the JoinPoint, calls
 * MicButtonClickListener_aroundBody1 with them and returns null.
 */
package com.vallenix.tutor.live.module.large.videomic;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickClosure extends AroundClosure {
    public ViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MicButtonClickListener.MicButtonClickListener_aroundBody1(((MicButtonClickListener) state[0]),
                ((View) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
