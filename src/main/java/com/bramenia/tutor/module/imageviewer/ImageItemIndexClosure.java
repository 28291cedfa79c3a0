/*
 * Defers onImageClickedImpl so around advice can run it. The captured state holds the fragment,
 * item view, image path, boxed index and JoinPoint, read by position in run.
 */
package com.bramenia.tutor.module.imageviewer;

import com.bramenia.tutor.module.imageviewer.ui.PickImageItemView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ImageItemIndexClosure extends AroundClosure {
    public ImageItemIndexClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Conversions.intValue unboxes state[3]. For example, a boxed 3 becomes the int 3 that
        // onImageClickedImpl expects.
        PickImagesFragment.onImageClickedImpl(
            (PickImagesFragment) state[0], 
            (PickImageItemView) state[1], 
            (String) state[2], 
            Conversions.intValue(state[3]), 
            (JoinPoint)state[4]);
        return null;
    }
}
