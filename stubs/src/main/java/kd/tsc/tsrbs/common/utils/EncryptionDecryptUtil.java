// Stand-in for the recruitment services' link parameter protection: a value put into a mail link is
// encrypted (AES/CBC with a random IV, URL-safe Base64). The key comes from the system property
// "tsc.link.secret"; without it a key is made for the running process.
package kd.tsc.tsrbs.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionDecryptUtil {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final SecretKey KEY = key();

    private EncryptionDecryptUtil() {
    }

    public static String getEncryptStr(long value) {
        return getEncryptStr(String.valueOf(value));
    }

    public static String getEncryptStr(String value) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, KEY, new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, iv.length + sealed.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.getUrlEncoder().withoutPadding().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SecretKey key() {
        try {
            String secret = System.getProperty("tsc.link.secret");
            if (secret != null && !secret.isEmpty()) {
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8));
                return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
            }
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(128);
            return generator.generateKey();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
