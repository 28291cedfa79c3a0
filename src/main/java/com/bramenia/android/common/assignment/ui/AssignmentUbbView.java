/*
 * UbbView variant that turns on forbidLongPress every time UBB content is parsed, right after the
 * superclass parse. The override is final, so subclasses cannot drop that step.
 */
package com.bramenia.android.common.assignment.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.zensazo.android.common.ubb.view.UbbView;

public class AssignmentUbbView extends UbbView {
    public AssignmentUbbView(Context context) {
        super(context);
    }

    public AssignmentUbbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AssignmentUbbView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void parseUbb() {
        super.parseUbb();
        setForbidLongPress(true);
    }
}
