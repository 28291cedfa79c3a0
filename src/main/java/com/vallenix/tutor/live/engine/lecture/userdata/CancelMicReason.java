/*
 * Lists the reasons for cancelling a mic with fixed integer codes 0 to 4, and converts a code to
 * its constant through a map built once at class load.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import java.util.HashMap;
import java.util.Map;

/**
 * 取消连麦原因
 * */
public enum CancelMicReason
{
    /** 未知 */
    UNKNOWN (0),
    /** 停止 */
    STOP (1),
    /** 禁言 */
    BAN (2),
    /** 开始做题 */
    START_EXERCISE(3),
    /** 取消所有麦 */
    CANCEL_ALL(4),
    ;

    private final int value;

    CancelMicReason(int value)
    {
        this.value = value;
    }

    public int toInt()
    {
        return this.value;
    }
    
    private final static Map<Integer, CancelMicReason> INT2VALUE = new HashMap<>();
    static
    {
        for(CancelMicReason type : CancelMicReason.values())
        {
            INT2VALUE.put(type.toInt(), type);
        }
    }
    
    /**
     * Codes missing from the map, such as -1 or 5, fall back to UNKNOWN rather than null.
     */
    public static CancelMicReason fromInt(int value)
    {
        if(INT2VALUE.containsKey(value))
        {
            return INT2VALUE.get(value);
        }

        return UNKNOWN;
    }  
}
