/*
 * Empty base type for document nodes; FDocument extends it.
 */
package com.vallenix.android.tutorcommon.ubb.renderer;

public abstract class FElement {
}
