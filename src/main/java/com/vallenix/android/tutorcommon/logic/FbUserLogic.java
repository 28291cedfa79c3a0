/*
 * Abstract logic declaring a logout operation for subclasses to implement.
 */
package com.vallenix.android.tutorcommon.logic;

public abstract class FbUserLogic extends FbLogic
{
    public abstract void logout();
}
