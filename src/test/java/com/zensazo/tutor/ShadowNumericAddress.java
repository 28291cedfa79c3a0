/*
 * Decides whether a string is an IP literal by its shape alone, then parses it. A dotted quad of
 * one-to-three-digit groups qualifies, and so does anything containing a colon, optionally in
 * brackets. Anything else, such as a host name, gets null without any lookup.
 */
package com.zensazo.tutor;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow for libcore's InetAddressUtils, whose numeric-address check (behind
 * android.net.InetAddresses.isNumericAddress) Robolectric answers by looking the name up, so that
 * every host that resolves counts as numeric: here only an address literal is numeric, as on a
 * device (the OSS client, e.g., addresses a host given by name otherwise than one given by IP).
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false, minSdk = 29)
public class ShadowNumericAddress {
    private static final Pattern IPV4 = Pattern.compile("\\d{1,3}(\\.\\d{1,3}){3}");

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        if (address.startsWith("[") && address.endsWith("]") && address.indexOf(':') != -1) {
            address = address.substring(1, address.length() - 1);
        }
        if (!IPV4.matcher(address).matches() && address.indexOf(':') == -1) {
            return null;
        }
        try {
            // A literal is parsed, not looked up.
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            // A literal the parser refuses counts as not numeric.
            return null;
        }
    }
}
