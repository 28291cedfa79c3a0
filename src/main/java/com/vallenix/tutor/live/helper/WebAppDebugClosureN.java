/*
 * An AspectJ around-closure that passes its stored state to OpenScanQrCodeClick.runClickAction.
 */
package com.vallenix.tutor.live.helper;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebAppDebugClosureN extends AroundClosure
{
    public WebAppDebugClosureN(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        // Gets the constructor's array, holding receiver, view and join point at 0 to 2; args is
        // never read.
        Object[] state2;
        WebAppDebugHelper.OpenScanQrCodeClick
                .runClickAction((WebAppDebugHelper.OpenScanQrCodeClick) (state2 = this.state)[0], (View) state2[1],
                        (JoinPoint) state2[2]);
        return null;
    }

}
