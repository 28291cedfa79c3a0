package com.vallenix.android.common.ubb.renderer;

/**
 * Marker element that forces a new line during typeset.
 */
public class FLineBreak extends FElement
{
}
