/*
 * AspectJ around-advice closure that replays
 * HomeAspect.MyProductListRenewBannerClickListener.handleRenewClick from the captured state array.
 */
package com.bramenia.tutor.module.mycourse.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewRefreshClosure extends AroundClosure {public ViewRefreshClosure(Object[] args) { super(args); }
    
    @Override
    public java.lang.Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The slots are read as listener instance, clicked View and join point. The call is void,
        // so run returns null to the advice.
        HomeAspect.MyProductListRenewBannerClickListener.handleRenewClick((HomeAspect.MyProductListRenewBannerClickListener) state[0],(View) state[1],(JoinPoint)state[2]);
        return null;
    }
}
