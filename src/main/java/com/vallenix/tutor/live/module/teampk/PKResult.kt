/*
 * Lists the three possible outcomes of a team PK match.
 */
package com.vallenix.tutor.live.module.teampk

enum class PKResult {
    WIN, LOST, DRAW
}
