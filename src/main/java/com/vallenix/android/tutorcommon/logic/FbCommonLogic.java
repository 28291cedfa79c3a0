/*
 * Reads and writes a long time delta held in the in-memory store; nothing here persists it.
 */
package com.vallenix.android.tutorcommon.logic;

public class FbCommonLogic extends FbLogic
{
    public static FbCommonLogic me;

    public long getTimeDelta()
    {
        return getMemStore().getTimeDelta();
    }

    public void setTimeDelta(long delta)
    {
        getMemStore().setTimeDelta(delta);
    }
}
