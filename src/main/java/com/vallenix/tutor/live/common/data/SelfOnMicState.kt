package com.vallenix.tutor.live.common.data

/**
 * On mic state
 */
enum class SelfOnMicState {

    /**
     * Used when there is no mic state to report, as distinct from ON and OFF.
     */
    ON,

    OFF,

    NONE,

}
