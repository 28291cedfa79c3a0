/*
 * Marks a source as either live or a replay.
 */
package com.vallenix.tutor.live.data

enum class SourceType {
    LIVE,
    REPLAY,
}
