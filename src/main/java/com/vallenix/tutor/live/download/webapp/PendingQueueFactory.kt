/*
 * Hands out a new, empty queue of file and string pairs each time it is invoked as a no-argument
 * function.
 */
package com.vallenix.tutor.live.download.webapp

import java.io.File
import java.util.LinkedList

internal object PendingQueueFactory : () -> LinkedList<Pair<File, String>> {

    override fun invoke(): LinkedList<Pair<File, String>> = createQueue()

    fun createQueue(): LinkedList<Pair<File, String>> {
        return LinkedList<Pair<File, String>>()
    }
}
