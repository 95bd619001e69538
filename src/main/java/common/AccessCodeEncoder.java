package common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One-way encoding of an entered access code: the SHA-256 digest of its UTF-8 bytes as lowercase
 * hex, cut to the set length (64 keeps the whole digest).
 */
public class AccessCodeEncoder {

    private int length = 64;

    public void setLength(int length) {
        this.length = length;
    }

    public String encode(String code) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(code.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.substring(0, Math.min(length, hex.length()));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
