/*
 * AspectJ around-advice closure. run hands the captured DownloadTask, Unit array and join point to
 * DownloadTask.downloadZipBody, returns its result and lets any Throwable propagate.
 */
package com.bramenia.tutor.module.webview.webpack;

import kotlin.Unit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KotlinUnitArrayClosure extends AroundClosure {
    public KotlinUnitArrayClosure(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return DownloadTask.downloadZipBody((DownloadTask) state[0], (Unit[]) state[1], (JoinPoint) state[2]);
    }
}
