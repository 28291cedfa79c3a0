/*
 * Wraps the body of BundleGroupsFragment.applyBitmap so around advice can run it later from a
 * packed argument array.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import android.graphics.Bitmap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 环绕通知闭包，转调 BundleGroupsFragment.applyBitmap 的原方法体
 */
public class BundleBitmapApplyClosure extends AroundClosure {
    /**
     * Keeps the array as the closure's state; run reads this array, not its own argument.
     */
    public BundleBitmapApplyClosure(Object[] state) {
        super(state);
    }
    @Override public Object run(Object[] _state){
        Object[] state = this.state;
        // Slots are read as fragment, bitmap, int, join point, and state[2] is unboxed to int; run
        // then returns null.
        BundleGroupsFragment.applyBitmap((BundleGroupsFragment)state[0], (Bitmap)(Bitmap) state[1], Conversions.intValue(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
