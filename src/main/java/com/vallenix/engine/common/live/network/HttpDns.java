/*
 * Resolves host names for OkHttp by asking the HTTP DNS resolver first, and falls back to the
 * system resolver when that returns null or an empty list.
 */
package com.vallenix.engine.common.live.network;

import com.vallenix.engine.common.Logger;
import com.zensazo.android.common.network.dns.HttpDnsResolver;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public class HttpDns implements Dns
{
    @Override
    public final List<InetAddress> lookup(String host) throws UnknownHostException
    {
        List<InetAddress> addresses = HttpDnsResolver.getInstance().getAddresses(host);
        if(addresses == null || addresses.isEmpty()) {
            try {
                addresses = Dns.SYSTEM.lookup(host);
            } catch (UnknownHostException e) {
                // The error is logged and then rethrown, so OkHttp still sees the host as
                // unresolved.
                Logger.error(e.toString());
                throw e;
            }
        }


        return addresses;
    }
}
