/*
 * Three static helpers used by the pay flow: T checks a server signature against the built-in
 * public key, u pulls one braced field out of an Alipay result text, and v gives the pay app key.
 */
package kotlin.reflect;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * The app's pay helpers (R8 placed them in this package): the check of signed server data, the
 * reader of Alipay result fields and the pay app key. The action handler R8 merged in here is
 * app.action.ActionHandler.
 */
public final class p_2 {

    /** The app's RSA public key (as in CommonUtils.publicKey), which signed server data is checked with. */
    private static final String PUBLIC_KEY =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB";

    /** True when sign (Base64) is the SHA1withRSA signature of content. */
    public static boolean T(String content, String sign) {
        // The key is rebuilt on each call, going from Base64 text to X.509 bytes to an RSA
        // PublicKey.
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initVerify(key);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            // Any failure, such as bad Base64 in sign or a null input, reads as not verified.
            return false;
        }
    }

    /** The value of a "key={value}" entry of an Alipay result. */
    public static String u(String content, String key) {
        // Takes the text from just after the first "key={" up to the last "}" of content. For
        // example, content "result={ok}" with key "result" gives start 8 and end 10, which yields
        // "ok".
        String prefix = key + "={";
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    /** The app key sent to the pay server. */
    public static String v() {
        return "YOUR_APP_KEY";
    }
}
