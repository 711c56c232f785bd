/*
 * Decides whether a TLS peer certificate covers a hostname by checking its subject alternative
 * names. Hostnames that match a decoded address pattern are compared, ignoring case, with
 * iPAddress entries (type 7). All other hostnames are lowercased and compared with dNSName entries
 * (type 2), either exactly or through a leading wildcard that may cover only one label. verify
 * passes in the first peer certificate and answers false when the session is unverified.
 */
package com.zx.http;

import com.quavafen.callshow.StringDecoder;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public class StrictHostnameVerifier implements HostnameVerifier {
    /**
     * Shared instance; the class keeps no mutable state.
     */
    public static final StrictHostnameVerifier INSTANCE = new StrictHostnameVerifier();
    public static final Pattern IP_ADDRESS_PATTERN = Pattern.compile(StringDecoder.decode(""));

    public boolean verifyHostname(String hostname, X509Certificate certificate) {
        if (IP_ADDRESS_PATTERN.matcher(hostname).matches()) {
            List<String> ipAddresses = getSubjectAltNames(certificate, 7);
            int size = ipAddresses.size();

            for (int i = 0; i < size; ++i) {
                if (hostname.equalsIgnoreCase(ipAddresses.get(i))) {
                    return true;
                }
            }

            return false;
        } else {
            String canonicalHostname = hostname.toLowerCase(Locale.US);

            for (String dnsName : getSubjectAltNames(certificate, 2)) {
                boolean match = false;
                // If the hostname or the pattern is empty, or starts or ends with a decoded
                // marker, matching is skipped and match stays false for this entry.
                if (canonicalHostname != null && canonicalHostname.length() != 0 && !canonicalHostname.startsWith(StringDecoder.decode(""))
                        && !canonicalHostname.endsWith(StringDecoder.decode("")) && dnsName != null && dnsName.length() != 0
                        && !dnsName.startsWith(StringDecoder.decode("")) && !dnsName.endsWith(StringDecoder.decode(""))) {
                    if (!canonicalHostname.endsWith(StringDecoder.decode(""))) {
                        canonicalHostname = canonicalHostname + "";
                    }

                    if (!dnsName.endsWith(StringDecoder.decode(""))) {
                        dnsName = dnsName + "";
                    }

                    String pattern = dnsName.toLowerCase(Locale.US);
                    if (!pattern.contains(StringDecoder.decode(""))) {
                        match = canonicalHostname.equals(pattern);
                    } else if (pattern.startsWith(StringDecoder.decode("")) && pattern.indexOf(42, 1) == -1) {
                        if (canonicalHostname.length() >= pattern.length() && !StringDecoder.decode("").equals(pattern)) {
                            // Drops the first character, keeping the suffix that the hostname must
                            // end with.
                            pattern = pattern.substring(1);
                            if (canonicalHostname.endsWith(pattern)) {
                                int canonicalHostnameBeforeSuffix = canonicalHostname.length() - pattern.length();
                                // The text before the suffix must not contain '.' (char 46), and
                                // an empty prefix also matches. With suffix ".example.com",
                                // "api.example.com" leaves "api" and matches, while
                                // "a.api.example.com" leaves "a.api" and fails.
                                match = canonicalHostnameBeforeSuffix <= 0
                                        || canonicalHostname.lastIndexOf(46, canonicalHostnameBeforeSuffix - 1) == -1;
                            } else {
                                match = false;
                            }
                        }
                    } else {
                        match = false;
                    }
                }

                if (match) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        try {
            Certificate[] certificates = session.getPeerCertificates();
            // Only the first certificate, the peer's own, is checked. getPeerCertificates throws
            // an SSLException when the peer is unverified, and that case answers false.
            return this.verifyHostname(hostname, (X509Certificate) certificates[0]);
        } catch (SSLException e) {
            return false;
        }
    }

    /**
     * Collects the string values of SAN entries whose type number equals type, ignoring null or
     * short entries. A certificate with no SANs, or with SANs that cannot be parsed, yields an
     * empty list.
     */
    public static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        ArrayList<String> result = new ArrayList<>();

        try {
            Collection<List<?>> subjectAltNames = certificate.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }

            for (List<?> entry : subjectAltNames) {
                if (entry != null && entry.size() >= 2) {
                    Integer altNameType = (Integer) entry.get(0);
                    if (altNameType == null || altNameType.intValue() != type) {
                        continue;
                    }
                    String altName = (String) entry.get(1);
                    if (altName != null) {
                        result.add(altName);
                    }
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }
}
