package com.vallenix.android.tutorcommon.ubb.renderer;

/**
 * Text marked with [ud]: drawn with a dotted underline by FUdSpan.
 */
public class FUd extends FText {
}
