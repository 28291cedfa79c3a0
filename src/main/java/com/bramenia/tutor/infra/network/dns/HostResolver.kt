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

        // A non-null result, even an empty list, is returned as is without falling back.
        if (addresses == null) {
            addresses = Dns.SYSTEM.lookup(hostname)
        }

        return addresses!!
    }

}
