/*
 * Maps a position to another index through two fixed lookup tables. Even and odd positions below 6
 * read their own table at position / 2, and every larger position yields 2.
 */
package com.vallenix.tutor.live.mentor.module.dispatcher

object IndexMapper {

    private val evenValues = intArrayOf(1, 0, 5)
    private val oddValues = intArrayOf(3, 4, 6)

    /**
     * 0->1 1->3 2->0 3->4 4->5 5->6
     *
     * 6 及以上 -> 2
     */
    fun mapIndex(position: Int): Int {
        if (position >= 6) {
            return 2
        }
        return if (position % 2 > 0) {
            oddValues[position / 2]
        } else {
            evenValues[position / 2]
        }
    }
}
