/*
 * Lets AspectJ around advice resume a click on the add-image listener. run ignores its parameter
 * and reads this.state: the listener at index 0, the clicked View at index 1 and the JoinPoint at
 * index 2.
 */
package com.bramenia.tutor.module.feedback;

import android.view.View;

import com.bramenia.tutor.module.feedback.FeedbackFragment.AddImageClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackAddImageClickClosure extends AroundClosure {
    public FeedbackAddImageClickClosure(Object[] objArray) {
        super(objArray);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] state2 = this.state;
        AddImageClickListener.handleAddImageClick((AddImageClickListener) state2[0], (View) state2[1], (JoinPoint) state2[2]);
        return null;
    }
}
