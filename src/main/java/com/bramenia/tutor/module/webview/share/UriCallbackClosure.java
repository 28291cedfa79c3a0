package com.bramenia.tutor.module.webview.share;

import android.net.Uri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around closure: invokes the original body with the captured target, arguments and join point. */
public class UriCallbackClosure extends AroundClosure {
    public UriCallbackClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // This matches the other scan closure but targets LocalScanCallback. Mixing the two
        // targets fails at the cast in slot 0.
        LocalScanCallback.onScanCompletedAroundBody((LocalScanCallback) state[0], (String) state[1], (Uri) state[2], (JoinPoint) state[3]);
        return null;
    }
}
