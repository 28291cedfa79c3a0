/*
 * Pairs a rendered element with the rectangle it occupies and turns a DOWN then UP sequence into a
 * click. FUbbParagraphView tests the bounds first and only then forwards the event, so this class
 * never checks coordinates itself; the pressed flag carries over between events until it is
 * cleared.
 */
package com.vallenix.android.tutorcommon.ubb.view;

import android.view.MotionEvent;

import com.vallenix.android.tutorcommon.ubb.renderer.FElement;
import com.vallenix.android.tutorcommon.ubb.renderer.FRect;

/**
 * Hit region for one rendered element; a click is reported only when a DOWN inside the bounds is
 * followed by an UP.
 */
public class ClickableElement {

    private FElement element;
    private FRect bounds;
    /**
     * Remembers across events that a press began inside these bounds.
     */
    private boolean prepressed;

    public ClickableElement(FElement element, FRect bounds) {
        this.element = element;
        this.bounds = bounds;
    }

    public FElement getElement() {
        return element;
    }

    public void setElement(FElement element) {
        this.element = element;
    }

    public FRect getBounds() {
        return bounds;
    }

    public void setBounds(FRect bounds) {
        this.bounds = bounds;
    }

    /**
     * Returns true only on ACTION_UP after a prior ACTION_DOWN. The flag is never cleared here, so
     * clearTouchStatus must reset it.
     */
    public boolean onTouchEvent(MotionEvent event) {
        // Any other action, including MOVE, CANCEL and secondary-pointer events, returns false and
        // leaves the flag as it is.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                prepressed = true;
            }
            break;
            case MotionEvent.ACTION_UP: {
                if (prepressed) {
                    return true;
                }
            }
        }
        return false;
    }

    public void clearTouchStatus() {
        prepressed = false;
    }
}
