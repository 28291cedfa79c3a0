/*
 * Maps integer honor codes to enum entries that carry a drawable icon, falling back to UNKNOWN for
 * any unmatched code.
 */
package com.vallenix.tutor.live.data.stimulation

import com.vallenix.tutor.live.R

enum class HonorType(val value: Int = 0, val iconResId: Int = 0) {

    /**
     * Gets value 0 and icon 0 from the defaults.
     */
    UNKNOWN(),

    NIUBILITY(1, R.drawable.live_icon_niubility),
    CHAMPION(2, R.drawable.live_keynote_icon_champion),
    RUNNER_UP(3, R.drawable.live_keynote_icon_runner_up),
    THIRD_PLACE(4, R.drawable.live_keynote_icon_third_place),;


    //-------------------------------------companion object---------------------------------------------
    companion object {

        /**
         * Scans the entries in order and returns the first whose value matches, so 3 gives
         * RUNNER_UP, while 0 or 9 gives UNKNOWN.
         */
        infix fun fromValue(value: Int): HonorType {
            for (honorType in values()) {
                if (honorType.value == value) {
                    return honorType;
                }
            }
            return UNKNOWN;
        }
    }
    //-------------------------------------companion object---------------------------------------------
}
