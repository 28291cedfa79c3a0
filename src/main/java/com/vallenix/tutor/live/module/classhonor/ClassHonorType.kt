/*
 * Enumerates honor kinds, each carrying a display title string.
 */
package com.vallenix.tutor.live.module.classhonor

enum class ClassHonorType(val title: String) {
    UNKNOWN(""),
    CHAMPION("冠军"),
    RUNNER_UP("亚军"),
    THIRD_PLACE("季军");
}
