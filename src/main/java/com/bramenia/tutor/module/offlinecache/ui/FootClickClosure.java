/*
 * Wraps the intercepted footer click for AspectJ: run ignores its argument and unpacks the
 * listener, clicked view and join point captured at construction, passing them to
 * FootClickListener.onClickBody.
 */
package com.bramenia.tutor.module.offlinecache.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FootClickClosure extends AroundClosure {

    public FootClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
		Object[] state = this.state;
        OfflineCacheDownloadingItemCreator.FootClickListener.onClickBody((OfflineCacheDownloadingItemCreator.FootClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
