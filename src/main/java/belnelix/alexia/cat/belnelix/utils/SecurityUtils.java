/*
 * Computes the two hexadecimal strings the server checks: a plain SHA-256 digest of the password
 * and a keyed HMAC-SHA256 of the institution code. Both end in toHex, so each result is always 64
 * characters, and an unavailable algorithm surfaces as an unchecked IllegalStateException.
 */
package belnelix.alexia.cat.belnelix.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The two values the server checks on the discovery, centre list and login calls. Both are
 * written as lowercase hexadecimal, so they travel in a query unchanged; the server recomputes
 * them from its own data and compares.
 */
public class SecurityUtils {

    /**
     * Key of the check shared with the server.
     */
    private static final String CHECK_KEY = "comprobacion-codigo-institucion";

    /**
     * Private because the class only holds static methods.
     */
    private SecurityUtils() {
    }

    /**
     * The password as sent to the server: the SHA-256 digest of its UTF-8 bytes, as 64 lowercase
     * hexadecimal characters. The server compares it with the same digest of the password it
     * holds.
     */
    public static String cypherData(String plainPassword) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // A null password throws NullPointerException here, which the catch does not handle.
            return toHex(digest.digest(plainPassword.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            // Java platforms must provide SHA-256, so this is not expected, and wrapping it spares
            // callers a checked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The check sent with the institution code: HMAC-SHA256 of the code's UTF-8 bytes with the
     * UTF-8 bytes of the key "comprobacion-codigo-institucion", as 64 lowercase hexadecimal
     * characters. The server recomputes it from the codInstitucion it receives.
     */
    public static String createCheck(String codInstitucion) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // A new Mac per call, so concurrent callers share no state.
            mac.init(new SecretKeySpec(CHECK_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return toHex(mac.doFinal(codInstitucion.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte gives two digits, high nibble first, and masking with 0xF drops the sign
            // extension: byte -1 gives "ff" and byte 10 gives "0a", leading zero kept.
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }
}
