/*
 * Runs the wrapped ad image load: the fragment, image view, ad zone and join point are read back
 * from the captured state and handed to the static loader.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.widget.ImageView;

import com.bramenia.tutor.module.lessonlist.base.home.model.AdZone;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AdZoneImageClosure extends AroundClosure {
    public AdZoneImageClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The args parameter of run is not read; every value comes from the state array given to
        // the constructor.
        Object[] state = this.state;
        HomeLessonListFragment.loadAdImage((HomeLessonListFragment) state[0], (ImageView) state[1], (AdZone) state[2], (JoinPoint) state[3]);
        return null;
    }
}
