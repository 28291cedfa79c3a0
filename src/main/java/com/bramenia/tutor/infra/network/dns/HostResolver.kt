/*
 * Resolves hostnames for OkHttp by asking HttpDnsResolver first and using the system resolver when
 * no instance exists or it returns nothing.
 */
package com.bramenia.tutor.infra.network.dns

import com.zensazo.android.common.network.dns.HttpDnsResolver
import okhttp3.Dns
import java.net.InetAddress
import java.net.UnknownHostException

object HostResolver : Dns {

    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        val dnsResolver = HttpDnsResolver.getInstance()
        var addresses: List<InetAddress>? =
                if (dnsResolver != null) dnsResolver.getAddresses(hostname) else null

        // A null or empty result falls back to the system resolver.
        if (addresses.isNullOrEmpty()) {
            addresses = Dns.SYSTEM.lookup(hostname)
        }

        // Non-null here, since Dns.SYSTEM either returns a list or throws UnknownHostException,
        // which reaches the caller.
        return addresses!!
    }

}
