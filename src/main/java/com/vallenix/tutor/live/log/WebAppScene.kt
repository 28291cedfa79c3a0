/*
 * Scenes a web app may be in, each with a string name.
 */
package com.vallenix.tutor.live.log

enum class WebAppScene(scene: String) {
    UNKNOWN("unknown"),
    INROOM("inroom"),
    OUTROOM("outroom"),
    PRELOAD("preload"),
    OUTROOM_PRELOAD("outroomPreload")
}
