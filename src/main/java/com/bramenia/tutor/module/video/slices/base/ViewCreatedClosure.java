/*
 * Around closure whose run calls BaseVideoFragment.onViewCreatedBody with the fragment, View,
 * Bundle and JoinPoint held in state[0] to state[3], returning null and ignoring run's args.
 */
package com.bramenia.tutor.module.video.slices.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewCreatedClosure extends AroundClosure
{
    public ViewCreatedClosure(Object[] args)
    {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args)
    {
        Object[] state = this.state;
        com.bramenia.tutor.module.video.slices.base.BaseVideoFragment.onViewCreatedBody((com.bramenia.tutor.module.video.slices.base.BaseVideoFragment)state[0], (android.view.View)state[1], (android.os.Bundle)state[2], (JoinPoint)state[3]);
        return null;
    }
}
