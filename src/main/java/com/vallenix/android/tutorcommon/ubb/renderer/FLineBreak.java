/*
 * Marker child; FParagraph.typeset closes the current line when it meets one.
 */
package com.vallenix.android.tutorcommon.ubb.renderer;

public class FLineBreak extends FElement {
    public FLineBreak() {
    }
}
