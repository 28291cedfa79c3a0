/*
 * Download priorities where a lower value is more urgent; IMMEDIATELY gets extra running slots.
 */
package com.vallenix.tutor.live.download

public enum class DownloadPriority private constructor(private val value: Int) {
    IMMEDIATELY(0),
    VERY_HIGH(1),
    HIGH(2),
    MEDIUM(3),
    LOW(4),
    VERY_LOW(5);

    public final fun getValue(): Int {
        return this.value
    }
}
