/*
 * Accepts a server only if all of these hold: the chain has exactly two certificates, the second
 * one's public key equals the pinned certificate's key, the first verifies under that key, and the
 * first is within its validity period. Every failure becomes a CertificateException. Client
 * certificates pass without checks, and no issuers are advertised.
 */
package com.zx.http;

import com.quavafen.callshow.StringDecoder;

import java.math.BigInteger;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public class PinnedTrustManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        // Chains of any other length are refused, including one holding only the leaf.
        if (chain == null || chain.length != 2) {
            throw new CertificateException(StringDecoder.decode(""));
        }
        // The pinned certificate is parsed again from keys[0] on every check.
        X509Certificate pinnedCert = ClientUtils.loadPinnedCert();
        if (pinnedCert == null) {
            throw new CertificateException(StringDecoder.decode(""));
        }
        // compare the pinned public key with the issuer's public key
        String locMod = new BigInteger(1, pinnedCert.getPublicKey().getEncoded()).toString(16);
        PublicKey key = chain[1].getPublicKey();
        String servMod = new BigInteger(1, key.getEncoded()).toString(16);
        // The comparison covers the whole encoded key, so a different algorithm or parameters also
        // fail, not just a different modulus.
        boolean keyMatch = locMod.equals(servMod);
        if (!keyMatch) {
            throw new CertificateException(StringDecoder.decode(""));
        }
        // verify signature
        try {
            X509Certificate cert = chain[0];
            PublicKey pubKey = pinnedCert.getPublicKey();
            cert.verify(pubKey);
        } catch (Exception e) {
            throw new CertificateException(StringDecoder.decode(""));
        }
        // check validity period
        try {
            X509Certificate cert = chain[0];
            // Validity is checked against the current time, and only for the leaf.
            cert.checkValidity();
        } catch (Exception e) {
            throw new CertificateException(StringDecoder.decode(""));
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns an empty array rather than null, since callers of this method expect a non-null
        // array.
        return new X509Certificate[0];
    }
}
