/*
 * Encrypts strings with AES into NO_WRAP Base64 text and decrypts such text back to UTF-8 strings.
 * Both methods build the key and the IV from the UTF-8 bytes of the same fixed string. So
 * encrypt's output reads back through decrypt only when encrypt is given "AES/CBC/PKCS5Padding",
 * the transformation decrypt always uses.
 */
package oms.mmc.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesUtil {
    public static final Charset charset = StandardCharsets.UTF_8;

    public static String encrypt(String transformation, String plainText) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(charset), "AES");
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec("YOUR_AES_KEY_16B".getBytes(charset)));
            byte[] cipherBytes = cipher.doFinal(plainText.getBytes(charset));
            return Base64.encodeToString(cipherBytes, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, such as a null plainText or an unavailable transformation, ends here,
            // and the caller gets null instead of an exception.
            e.printStackTrace();
            return null;
        }
    }

    public static String decrypt(String cipherText) {
        try {
            byte[] bytes = Base64.decode(cipherText, Base64.NO_WRAP);
            SecretKeySpec secretKeySpec = new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(charset), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec("YOUR_AES_KEY_16B".getBytes(charset)));
            byte[] decryptedBytes = cipher.doFinal(bytes);
            return new String(decryptedBytes, charset);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
