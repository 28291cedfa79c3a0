/*
 * Trim window read by VideoComposer; a non-positive endTimeMs means no end limit.
 */
package com.vallenix.engine.record.compose;

public class VideoCutBean
{
    public long startTimeMs = 0;
    public long endTimeMs = Long.MAX_VALUE;
}
