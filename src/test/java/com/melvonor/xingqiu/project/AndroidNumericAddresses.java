package com.melvonor.xingqiu.project;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * libcore's numeric-address parser as Android has it: only IPv4 and IPv6 literals are numeric.
 * Robolectric's own shadow resolves the name (InetAddress.getByName), so there
 * android.net.InetAddresses.isNumericAddress("localhost") is true, and the OSS SDK (OSSUtils.isValidateIP)
 * sends a host-name endpoint in its IP mode, with a null Host header.
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
public class AndroidNumericAddresses {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        // A bracketed IPv6 literal such as "[::1]" is tested without its brackets.
        if (address.startsWith("[") && address.endsWith("]")) {
            address = address.substring(1, address.length() - 1);
        }
        // Only dotted quads and forms with a colon go on. So "localhost" gives null, and the OSS
        // SDK treats it as a host name.
        if (!address.matches("\\d{1,3}(\\.\\d{1,3}){3}") && !address.contains(":")) { // host names have no ':'
            return null;
        }
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
