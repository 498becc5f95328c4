/*
 * Turns a certificate file into a public-key pin string. The code reads one X.509 certificate and
 * takes its DER-encoded public key. It hashes the key with SHA-256, Base64-encodes the digest and
 * prefixes "sha256/", the pin form OkHttp's CertificatePinner accepts.
 */
package com.brilaro.pojo;

import android.os.Build;
import android.support.annotation.RequiresApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

public class PeerCertificateExtractor {

    /**
     * java.util.Base64 exists only from API 26, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String extract(File file) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            CertificateFactory cf = CertificateFactory.getInstance("X509");
            X509Certificate c = (X509Certificate) cf.generateCertificate(fis);
            // getEncoded gives the SubjectPublicKeyInfo bytes, so the pin depends on the key
            // alone, not on the rest of the certificate.
            byte[] byteKey = c.getPublicKey().getEncoded();

            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] digestData = digest.digest(byteKey);
            byte[] encodedData = Base64.getEncoder().encode(digestData);

            return "sha256/" + new String(encodedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // The stream is closed here so it is released whether parsing succeeded or threw.
            if(fis != null){
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an exception, so callers get an empty string rather than null on
        // failure.
        return "";
    }
}
