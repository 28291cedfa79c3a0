package com.bramenia.tutor.module.lessonlist.base.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HomeIntClosure extends AroundClosure {

    public HomeIntClosure(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        // The int result is boxed so it can pass through the Object-typed closure.
        return Conversions.intObject(ChannelsPrefFragment.getLayoutResIdBody((ChannelsPrefFragment)state[0], (JoinPoint)state[1]));
    }
}
