package com.bramenia.tutor.module.webview.share;

import android.net.Uri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target, arguments and join point. */
public class UriClosure extends AroundClosure {
    public UriClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Path string, then Uri, then join point. Either of the first two may be null, because
        // casts accept null.
        ScanCompletedCallback.onScanCompletedAroundBody((ScanCompletedCallback) state[0], (String) state[1], (Uri) state[2], (JoinPoint) state[3]);
        return null;
    }
}
