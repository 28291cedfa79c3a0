/*
 * Empty abstract base shared by FDocument, FFormula and FImage so they can be held as one type.
 */
package com.vallenix.android.common.ubb.renderer;

public abstract class FElement {
}
