/*
 * Lets AspectJ around advice proceed into the click body of InitUiFirstClickListener.
 */
package com.vallenix.tutor.live.module.webapp.browser;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BrowserBViewClosure extends AroundClosure
{
    public BrowserBViewClosure(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        // Uses the array given to the constructor, not run's args: slot 0 listener, 1 View, 2
        // JoinPoint; returns null as the click returns nothing.
        LiveWebAppBrowser.InitUiFirstClickListener.onClickAroundBody((LiveWebAppBrowser.InitUiFirstClickListener) state[0],
            (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
