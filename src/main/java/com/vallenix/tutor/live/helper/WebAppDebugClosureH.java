/*
 * An AspectJ around-closure that passes its stored state to ClearLocalWebAppClick.runClickAction.
 */
package com.vallenix.tutor.live.helper;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebAppDebugClosureH extends AroundClosure
{
    public WebAppDebugClosureH(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        // state is the array given to the constructor, holding receiver, view and join point at 0
        // to 2; args is never read.
        Object[] state = this.state;
        WebAppDebugHelper.ClearLocalWebAppClick
                .runClickAction((WebAppDebugHelper.ClearLocalWebAppClick) state[0], (View) state[1],
                        (JoinPoint) state[2]);
        return null;
    }

}
