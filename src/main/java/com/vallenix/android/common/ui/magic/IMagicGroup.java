/*
 * Returns the IMagicView items an implementer groups together.
 */
package com.vallenix.android.common.ui.magic;

public interface IMagicGroup
{
    public IMagicView[] getMagics();
}
