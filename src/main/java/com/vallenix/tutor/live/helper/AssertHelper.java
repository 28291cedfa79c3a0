/*
 * Checks a condition and returns whether it holds; on failure it throws AssertionError when
 * LiveAndroid reports a debug build, otherwise it logs a warning and returns false.
 */
package com.vallenix.tutor.live.helper;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.util.TagLogger;

/**
 * 条件不满足时，在 debug 环境抛出 AssertionError，否则记录日志
 */
public class AssertHelper
{

    public static boolean checkNotNull(Object obj)
    {
        return checkTrue(obj != null);
    }

    public static boolean checkTrue(boolean assertCondition)
    {
        if (assertCondition) return true;

        if (LiveAndroid.getSupports().isDebug())
        {
            throw new AssertionError();
        }
        else
        {
            TagLogger.warn("assert error");
        }

        return false;
    }

}
