package com.vallenix.android.common.ubb.renderer;

/**
 * Text marked with [ud]: drawn with a dotted underline by FUdSpan.
 */
public class FUd extends FText {
}
