/*
 * Resumes view creation on the preview player by handing the saved fragment, view, Bundle and join
 * point to PreviewVideoPlayerFragment.onViewCreatedAdvice.
 */
package com.bramenia.tutor.module.littleteacher.player;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewCreatedClosure extends AroundClosure{
    public ViewCreatedClosure(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable{
        Object[] state = (Object[])this.state;
        // The four slots must be in the order fragment, view, bundle, join point; null is
        // returned.
        PreviewVideoPlayerFragment.onViewCreatedAdvice((PreviewVideoPlayerFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }

}
