/*
 * Checks whether an X.509 certificate's subject alternative names cover a host, as a base for
 * HostnameVerifier subclasses. matchesHostname picks the name type by whether the host matches
 * IpAddressPatterns.IP_ADDRESS_PATTERN, fetches that type's entries through getSubjectAltNames,
 * and returns true on the first entry that matches. There is no fallback to the subject's common
 * name, so a certificate without a matching alternative name gives false.
 */
package net.ralmero;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;

import hosts.IpAddressPatterns;

public abstract class HostnameMatcher implements HostnameVerifier {
    public static boolean matchesHostname(String host, X509Certificate x509Certificate) {
        if (IpAddressPatterns.IP_ADDRESS_PATTERN.matcher(host).matches()) {
            // IP addresses are checked against the iPAddress (7) alternative names.
            Iterator it = getSubjectAltNames(x509Certificate, 7).iterator();
            while (it.hasNext()) {
                if (host.equalsIgnoreCase((String) it.next())) {
                    return true;
                }
            }
        } else {
            // Host names are checked against the dNSName (2) alternative names; a single leading "*." wildcard
            // matches exactly one label.
            String lowerCase = host.toLowerCase(Locale.US);
            // The host is lowercased once, and each alt name is lowercased after its trailing dot
            // is added, so the comparison ignores case on both sides.
            for (String altName : (List<String>) getSubjectAltNames(x509Certificate, 2)) {
                boolean matches = false;
                // An empty name, a name starting with a dot or a name ending in two dots on either
                // side leaves this entry unmatched rather than throwing.
                if (lowerCase != null && lowerCase.length() != 0 && !lowerCase.startsWith(".") && !lowerCase.endsWith("..") && altName != null && altName.length() != 0 && !altName.startsWith(".") && !altName.endsWith("..")) {
                    // Both sides get a trailing dot, so "example.com" and "example.com." compare
                    // equal. The host keeps its dot for later entries, which is harmless because
                    // it is added only when missing.
                    if (!lowerCase.endsWith(".")) {
                        lowerCase = lowerCase.concat(".");
                    }
                    if (!altName.endsWith(".")) {
                        altName = altName.concat(".");
                    }
                    String lowerCase2 = altName.toLowerCase(Locale.US);
                    if (!lowerCase2.contains("*")) {
                        matches = lowerCase.equals(lowerCase2);
                    } else if (lowerCase2.startsWith("*.") && lowerCase2.indexOf(42, 1) == -1 && lowerCase.length() >= lowerCase2.length() && !"*.".equals(lowerCase2)) {
                        String suffix = lowerCase2.substring(1);
                        if (lowerCase.endsWith(suffix)) {
                            // length counts the host characters in front of the suffix. For
                            // example, host "a.example.com." with pattern "*.example.com." gives
                            // suffix ".example.com." and length 14 − 13 = 1.
                            int length = lowerCase.length() - suffix.length();
                            // The search is limited to that prefix, indices 0 to length − 1, so
                            // only the characters the wildcard stands in for are examined.
                            if (length <= 0 || lowerCase.lastIndexOf(46, length - 1) == -1) {
                                matches = true;
                            }
                        }
                    }
                }
                if (matches) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the string values of the certificate's alternative names of type i, in certificate
     * order. Entries with fewer than two elements, a null type or a null value are skipped. A
     * certificate with no such extension, or one that fails to parse, gives an empty immutable
     * list; otherwise the result is a fresh ArrayList.
     */
    public static List getSubjectAltNames(X509Certificate x509Certificate, int i) {
        ArrayList arrayList = new ArrayList();
        try {
            Collection<List<?>> subjectAlternativeNames = x509Certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }
            for (List<?> list : subjectAlternativeNames) {
                if (list != null && list.size() >= 2) {
                    // Element 0 is the name type and element 1 its value. The String cast is
                    // reached only for a matching type.
                    Integer num = (Integer) list.get(0);
                    if (num != null && num.intValue() == i) {
                        String str = (String) list.get(1);
                        if (str != null) {
                            arrayList.add(str);
                        }
                    }
                }
            }
            return arrayList;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }
}
