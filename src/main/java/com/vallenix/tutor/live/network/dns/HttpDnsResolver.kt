package com.vallenix.tutor.live.network.dns

import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.zensazo.android.common.network.dns.HttpDnsResolver as HttpDnsProvider
import okhttp3.Dns
import java.net.InetAddress
import java.net.UnknownHostException

/**
 * Resolve a host's IP addresses, preferring HttpDns, otherwise fallback to system resolve.
 */

object HttpDnsResolver : Dns {

    private val logger: IDebugLog = FrogLog.createLog("HttpDns")

    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        val ipsFromHttpDns = HttpDnsProvider.getInstance()?.getAddresses(hostname)
        // A null or empty list from HttpDns is logged and falls back to the system resolver.
        if (ipsFromHttpDns.isNullOrEmpty()) {
            logger.error("ipNullOrEmpty")
            return Dns.SYSTEM.lookup(hostname)
        }
        return ipsFromHttpDns
    }
}
