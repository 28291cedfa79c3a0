package com.vallenix.android.tutorcommon.ubb.renderer;

/**
 * A container for input elements (e.g. blanks).
 */
public class FInput extends FElement {

}
