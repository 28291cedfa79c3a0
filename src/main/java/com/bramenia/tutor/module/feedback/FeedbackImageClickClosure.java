/*
 * Lets AspectJ around advice resume an image click. run reads the ImageClickListener at index 0,
 * the clicked View at index 1 and the JoinPoint at index 2 from this.state, then calls
 * handleImageClick.
 */
package com.bramenia.tutor.module.feedback;

import android.view.View;

import com.bramenia.tutor.module.feedback.FeedbackFragment.ImageClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackImageClickClosure extends AroundClosure {
    public FeedbackImageClickClosure(Object[] objArray) {
        super(objArray);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        ImageClickListener.handleImageClick((ImageClickListener) state2[0], (View) state2[1], (JoinPoint) state2[2]);
        return null;
    }
}
