/*
 * Steps through an ordered host list, starting at the first host and never wrapping back.
 */
package com.vallenix.tutor.live.module.keynote.download

class FallbackHostList(private val hosts: List<String>) {

    private var currentIndex = 0

    constructor(vararg hosts: String) : this(hosts.toList())

    fun hasNextHost(): Boolean = currentIndex + 1 < hosts.size

    fun currentHost(): String = hosts.getOrNull(currentIndex) ?: ""

    fun advanceHost(): String {
        // At the last host, or with an empty list, returns an empty string and stays put.
        return if (currentIndex >= hosts.size - 1) "" else {
            ++currentIndex
            currentHost()
        }
    }
}
