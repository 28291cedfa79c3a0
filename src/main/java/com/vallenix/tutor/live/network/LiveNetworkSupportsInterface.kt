/*
 * Reads the provider from NetworkConfig on every call, so Java callers reach it statically and get
 * whatever NetworkConfig holds at that moment.
 */
package com.vallenix.tutor.live.network

/**
 * Entry to the host's network settings (cookie store, SSL socket factory) for code that builds
 * its own HTTP clients; the same provider that NetworkConfig holds.
 */
object LiveNetworkSupportsInterface {

    @JvmStatic
    fun supports(): NetworkConfig.NetworkConfigProvider = NetworkConfig.getProvider()
}
