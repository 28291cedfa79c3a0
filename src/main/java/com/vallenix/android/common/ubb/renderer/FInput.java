/*
 * Marker element for input content; typeset handles its FBlank subtype.
 */
package com.vallenix.android.common.ubb.renderer;

public class FInput extends FElement
{
}
