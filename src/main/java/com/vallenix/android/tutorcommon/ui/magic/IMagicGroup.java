/*
 * Exposes, as an array, the animated views a container holds.
 */
package com.vallenix.android.tutorcommon.ui.magic;

public interface IMagicGroup
{
    public IMagicView[] getMagics();
}
