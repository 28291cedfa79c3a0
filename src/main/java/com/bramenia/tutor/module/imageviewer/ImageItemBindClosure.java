/*
 * Defers onImageCheckboxClickedImpl so around advice can run it later. The captured state holds
 * the fragment, the item view, the image path and the JoinPoint, in that order.
 */
package com.bramenia.tutor.module.imageviewer;

import com.bramenia.tutor.module.imageviewer.ui.PickImageItemView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageItemBindClosure extends AroundClosure {
    public ImageItemBindClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // A null path in state[2] passes through the String cast unchanged, since casting null
        // never fails.
        PickImagesFragment.onImageCheckboxClickedImpl(
            (PickImagesFragment) state[0], 
            (PickImageItemView) state[1], 
            (String) state[2], 
            (JoinPoint)state[3]);
        return null;
    }
}
