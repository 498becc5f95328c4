/*
 * Checks PeerCertificateExtractor.extract against a certificate made during the test. The JDK's
 * keytool generates an RSA key pair in a PKCS12 store in a temporary folder and exports its
 * certificate as PEM. The expected pin is then computed independently. A second test passes a
 * plain text file and expects an empty string rather than an exception.
 */
package com.brilaro.pojo;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.util.Base64;

public class PeerCertificateExtractorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void pinIsTheHashOfTheCertificatesKey() throws Exception {
        File store = new File(folder.getRoot(), "store.p12");
        File cert = new File(folder.getRoot(), "server.crt");
        // keytool is taken from the running JDK, so the test needs nothing on the PATH.
        String keytool = System.getProperty("java.home") + "/bin/keytool";
        run(keytool, "-genkeypair", "-keyalg", "RSA", "-alias", "server", "-dname", "CN=server",
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "changeit");
        run(keytool, "-exportcert", "-rfc", "-alias", "server", "-keystore", store.getPath(),
                "-storepass", "changeit", "-file", cert.getPath());

        byte[] key;
        try (FileInputStream in = new FileInputStream(cert)) {
            key = CertificateFactory.getInstance("X509").generateCertificate(in)
                    .getPublicKey().getEncoded();
        }
        // The pin is "sha256/" followed by the Base64 of the SHA-256 digest of the DER-encoded
        // public key, not of the whole certificate.
        String expected = "sha256/" + Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-256").digest(key));
        assertEquals(expected, PeerCertificateExtractor.extract(cert));
    }

    @Test
    public void fileThatIsNoCertificateGivesEmptyPin() throws Exception {
        File text = folder.newFile("notes.txt");
        Files.write(text.toPath(), "not a certificate".getBytes("UTF-8"));
        assertEquals("", PeerCertificateExtractor.extract(text));
    }

    private static void run(String... command) throws Exception {
        // inheritIO sends keytool's output to the test log; a nonzero exit code fails the test
        // before any check on the pin.
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }
}
