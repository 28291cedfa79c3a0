/*
 * Lets an around advice proceed into CommonWebInterfaceBrowserFragment.onViewBundle with the
 * fragment, a View, a Bundle and the join point from a four-slot state array.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewBundleAspectClosure extends AroundClosure{
    public ViewBundleAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] state = this.state;
        // The View comes from slot 1 and the Bundle from slot 2, so their order at capture must
        // match.
        CommonWebInterfaceBrowserFragment.onViewBundle(
                (CommonWebInterfaceBrowserFragment) state[0],
                (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
