/*
 * Wraps a fragment call that receives a View so around advice can run the original body with the
 * captured view.
 */
package com.bramenia.tutor.module.payment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewAdviceClosure extends AroundClosure {
    
    public ViewAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // run yields null afterwards.
        BaseOpenOrderFragment.viewAroundBody((BaseOpenOrderFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
