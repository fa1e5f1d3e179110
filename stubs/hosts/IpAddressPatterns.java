// Stand-in for the HTTP client's pattern that tells an IP address literal from a host name
// (private to its hostname verifier); net.ralmero.HostnameMatcher reads it. An IPv6 literal holds
// a ':', an IPv4 one only digits and dots.
package hosts;

import java.util.regex.Pattern;

public final class IpAddressPatterns {
    public static final Pattern IP_ADDRESS_PATTERN =
            Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    private IpAddressPatterns() {
    }
}
