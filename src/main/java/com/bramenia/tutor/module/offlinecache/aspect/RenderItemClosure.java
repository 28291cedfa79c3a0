/*
 * Lets around advice proceed into OfflineCacheLessonEpisodesFragment.renderItem with eight
 * captured values and returns what renderItem builds.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RenderItemClosure extends AroundClosure {
    public RenderItemClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        // The slot order is fragment, ViewGroup, Adapter, View, a boxed boolean at 4, a boxed int
        // at 5, a raw Set at 6, and the JoinPoint at 7. Conversions unboxes the two primitives, so
        // reordering the array breaks these casts.
        return OfflineCacheLessonEpisodesFragment.renderItem((OfflineCacheLessonEpisodesFragment) closureState[0], (ViewGroup) closureState[1], (Adapter) closureState[2], (View) closureState[3],
                Conversions.booleanValue(closureState[4]), Conversions.intValue(closureState[5]), (Set) closureState[6],
                (JoinPoint) closureState[7]);
    }
}
