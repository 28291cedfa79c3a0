/*
 * Declares the single callback through which an implementing view receives a new text size.
 */
package com.vallenix.android.tutorcommon.ui;

/**
 * A view whose text size follows the user's font setting.
 */
public interface ITextResizable {

    void adjustFontSize(int newSize);
}
