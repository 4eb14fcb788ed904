/*
 * Converts strings to and from AES ciphertext carried as Base64 text, using javax.crypto with the
 * provider's default settings for "AES". encryptAes and decryptAes form a pair. Both use the
 * URL-safe, unwrapped Base64 alphabet and build the key from the raw bytes of the key string, so
 * both calls need the same key. decryptWithDefaultKey instead reads standard Base64 and uses a key
 * fixed in the class.
 */
package app.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密工具
 */
public class CryptoUtils {

    public static String encryptAes(String string, String key) throws Exception {
        String content = key;
        byte[] text = string.getBytes();
        // The key string's bytes are used directly; AES accepts only 16, 24 or 32 bytes, and
        // cipher.init throws for any other length.
        SecretKeySpec keyspec = new SecretKeySpec(content.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, keyspec);
        byte[] encrypted = cipher.doFinal(text);
        return Base64.encodeToString(encrypted, Base64.NO_WRAP | Base64.URL_SAFE);
    }

    /**
     * AES解密
     */
    public static String decryptAes(String encrypted, String key) throws Exception {
        // The flags must match the ones encryptAes used, or the decoded bytes will not be the
        // original ciphertext.
        byte[] encryptedText = Base64.decode(encrypted.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
        byte[] keyData = key.getBytes();
        SecretKeySpec ks = new SecretKeySpec(keyData, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, ks);
        byte[] decrypted = cipher.doFinal(encryptedText);
        return new String(decrypted, "UTF-8");
    }

    public static String decryptWithDefaultKey(byte[] encryptedBytes) throws Exception {
        // Base64 解码
        byte[] decodedBytes = Base64.decode(encryptedBytes, Base64.NO_WRAP);

        // AES 解码的密钥
        String key = "AES_KEY_16_BYTES";
        byte[] keyBytes = key.getBytes();

        // 创建AES密钥规范
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");

        // 获取AES密码器实例
        Cipher cipher = Cipher.getInstance("AES");

        // 初始化密码器为解密模式
        cipher.init(Cipher.DECRYPT_MODE, secretKey);

        // 使用AES解码
        byte[] decryptedBytes = cipher.doFinal(decodedBytes);

        // 返回字符串
        return new String(decryptedBytes, "UTF-8");
    }
}
